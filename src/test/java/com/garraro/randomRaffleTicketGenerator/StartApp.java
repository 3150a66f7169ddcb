/*
 * Runs one scripted pass through both screens and writes their visible state to standard output.
 * The launcher is found from the manifest through the package manager rather than named directly,
 * and the draw screen is opened with the Intent the first screen actually recorded. The two print
 * overloads walk the content view tree depth first, listing only leaf views that carry an id.
 */
package com.garraro.randomRaffleTicketGenerator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here (see README): opens the launcher that the
 * manifest names, picks Yellow 1 to 100 as a user would, continues to the draw screen and draws
 * one ticket, printing each screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // setPackage limits the lookup to this app, so the activity found is the one the manifest
        // marks as launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // If no launcher resolves, launcher is null and this throws; asSubclass throws
        // ClassCastException if the named class is not an Activity.
        Activity input = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        print(input);

        input.findViewById(R.id.cbYellow).performClick();
        ((EditText) input.findViewById(R.id.yStart)).setText("1");
        ((EditText) input.findViewById(R.id.yEnd)).setText("100");
        input.findViewById(R.id.btnSave).performClick();
        Activity draw = Robolectric.buildActivity(MainActivity.class, shadowOf(input).getNextStartedActivity())
                .setup().get();
        draw.findViewById(R.id.idGenerate).performClick();
        // 1500 ms is enough for the first draw to settle: the number sits in the first slot and
        // generate is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        print(draw);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        // android.R.id.content holds only the app's own layout, so the platform's window
        // decoration is skipped.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Groups are not printed themselves, only their descendants, and leaves without an id are
        // skipped.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getId() != View.NO_ID) {
            // EditText and Button both extend TextView, so their text is quoted too.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            // Prints lines such as yStart (EditText) "1", with ", off" after the class name for
            // disabled views.
            System.out.println(view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + (view.isEnabled() ? "" : ", off") + ")" + text);
        }
    }
}
