/*
 * Tests the first screen, InputActivity, as a user would: each test gets a fresh activity from
 * setUp, ticks colour checkboxes, types range fields and presses continue. The tests then check
 * the Intent Robolectric recorded. Together they fix which fields are enabled, when continuing is
 * refused with a toast, which extras reach MainActivity and what back does.
 */
package com.garraro.randomRaffleTicketGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {
    private InputActivity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so views are attached and
        // clicks are handled. Building a new one per test keeps typed text from carrying over.
        activity = Robolectric.buildActivity(InputActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Intent clickContinue() {
        activity.findViewById(R.id.btnSave).performClick();
        // Returns null when the click started nothing, which the toast test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void checkingAColourEnablesItsRangeAndUncheckingDropsIt() {
        CheckBox yellow = activity.findViewById(R.id.cbYellow);
        EditText yStart = activity.findViewById(R.id.yStart);
        EditText yEnd = activity.findViewById(R.id.yEnd);
        assertFalse(yStart.isEnabled());

        yellow.performClick();
        assertTrue(yStart.isEnabled());
        assertTrue(yEnd.isEnabled());
        // Checking a colour also moves focus to its start field.
        assertTrue(yStart.hasFocus());
        type(R.id.yStart, "1");
        type(R.id.yEnd, "9");

        activity.findViewById(R.id.cbRed).performClick();
        type(R.id.rStart, "3");
        type(R.id.rEnd, "4");
        // Yellow already holds a full 1 to 9 range, yet unchecking it drops it from the extras
        // below, so only checked colours are sent.
        yellow.performClick();
        assertFalse(yStart.isEnabled());
        assertFalse(yEnd.isEnabled());
        assertEquals(Arrays.asList("Red"), clickContinue().getStringArrayListExtra("colours"));
    }

    @Test
    public void continueWithoutACompleteColourShowsAToastAndStartsNothing() {
        assertNull(clickContinue());
        assertEquals("Please select at least one colour and the number range for that colour",
                ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.cbBlue).performClick();
        type(R.id.bStart, "5");
        // Blue with only a start value is still refused, so a chosen colour needs both ends before
        // continuing is allowed.
        assertNull(clickContinue());
    }

    @Test
    public void continueStartsTheDrawWithTheColoursInOrderAndEveryRange() {
        activity.findViewById(R.id.cbPink).performClick();
        type(R.id.piStart, "10");
        type(R.id.piEnd, "20");
        activity.findViewById(R.id.cbGreen).performClick();
        // Green is left without an end, yet continue succeeds below because Pink is complete, and
        // Green is still listed.
        type(R.id.gStart, "30");

        Intent intent = clickContinue();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("Pink", "Green"), intent.getStringArrayListExtra("colours"));
        // count equals the number of chosen colours, two here.
        assertEquals(2, intent.getIntExtra("count", 0));
        assertEquals("10", intent.getStringExtra("piStart#"));
        assertEquals("20", intent.getStringExtra("piEnd#"));
        assertEquals("30", intent.getStringExtra("gStart#"));
        // Blank fields of chosen colours and all fields of unchosen ones are sent as empty
        // strings, not left out.
        assertEquals("", intent.getStringExtra("gEnd#"));
        assertEquals("", intent.getStringExtra("yStart#"));
        // 14 keys ending in "#" covers seven colours, each with a start and an end field.
        assertEquals(14, intent.getExtras().keySet().stream().filter(k -> k.endsWith("#")).count());
    }

    @Test
    public void backOpensTheHomeScreenAndKeepsTheForm() {
        activity.onBackPressed();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The flags must equal NEW_TASK exactly, so no other flag may be added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        // The activity is not finished, so the typed form survives a return to the app.
        assertFalse(activity.isFinishing());
    }
}
