/*
 * Tests the draw screen, MainActivity, which is always opened with the Intent that a real
 * InputActivity produced, so its extras match what the app sends. Each test fills colours through
 * start, clicks generate, then advances the paused main looper with idle. It then reads the
 * ticket's number and background, the five history slots, the generate button's state and the
 * ticket's slide. The timings the tests rely on are as follows: the drawn number reaches the first
 * slot by 1000 ms, and the button is usable again by 1500 ms.
 */
package com.garraro.randomRaffleTicketGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * History slots in the order they fill: draw n lands in SLOTS[n % 5].
     */
    private static final int[] SLOTS = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5};

    private MainActivity activity;

    /** Fills the first screen, each colour as {checkbox, start field, "start", end field, "end"}, and opens the draw it starts. */
    private void start(Object[]... colours) {
        InputActivity input = Robolectric.buildActivity(InputActivity.class).setup().get();
        for (Object[] colour : colours) {
            // colour[0] is the checkbox id; clicking it enables the two fields typed into next.
            input.findViewById((Integer) colour[0]).performClick();
            ((EditText) input.findViewById((Integer) colour[1])).setText((String) colour[2]);
            ((EditText) input.findViewById((Integer) colour[3])).setText((String) colour[4]);
        }
        input.findViewById(R.id.btnSave).performClick();
        // The Intent recorded from the continue click becomes MainActivity's starting Intent.
        activity = Robolectric.buildActivity(MainActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        // from here on, animation frames follow the clock, so an animation can be caught half way
        ShadowChoreographer.setPaused(true);
    }

    /** Lets time pass in 10 ms steps, so posted work and animation frames run at their times. */
    private void idle(long millis) {
        // Rounds up to whole steps: idle(15) runs two steps, so 20 ms pass.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private int background(int id) {
        // Assumes a plain ColorDrawable background; any other drawable throws ClassCastException
        // here.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private int colour(int id) {
        // Turns a colour resource id into the ARGB value that background() returns.
        return activity.getColor(id);
    }

    private int ticket() {
        // Throws NumberFormatException if the ticket does not show a whole number.
        return Integer.parseInt(((TextView) activity.findViewById(R.id.idTicket)).getText().toString());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void drawingATicketShowsItOnItsColourThenInTheFirstSlot() {
        start(new Object[]{R.id.cbYellow, R.id.yStart, "1", R.id.yEnd, "3"},
                new Object[]{R.id.cbRed, R.id.rStart, "7", R.id.rEnd, "9"});
        View generate = activity.findViewById(R.id.idGenerate);

        generate.performClick();
        assertFalse(generate.isEnabled());
        // While a draw runs, the button is disabled and turned light grey.
        assertEquals(colour(R.color.colorLtGray), background(R.id.idGenerate));
        int number = ticket();
        // The ranges 1-3 and 7-9 do not overlap, so the number alone names its colour: 8 gives red
        // and 2 gives yellow.
        int expected = number <= 3 ? colour(R.color.colorYellow) : colour(R.color.colorRed);
        assertTrue(number >= 1 && number <= 3 || number >= 7 && number <= 9);
        assertEquals(expected, background(R.id.mainRelLayout));
        // The slot is still empty right after the click; the number is copied over later.
        assertEquals("", text(R.id.txt1));

        idle(1000);
        assertEquals(String.valueOf(number), text(R.id.txt1));
        assertEquals(expected, background(R.id.txt1));
        assertFalse(generate.isEnabled());

        // 1500 ms after the click in total, the button is enabled and dark grey again.
        idle(500);
        assertTrue(generate.isEnabled());
        assertEquals(colour(R.color.colorDkGray), background(R.id.idGenerate));
    }

    @Test
    public void sixDrawsFillTheFiveSlotsInTurnAndStartAgainAtTheFirst() {
        // Single-number ranges make each draw 4 or 6, so the expected colour follows from the
        // number.
        start(new Object[]{R.id.cbOrange, R.id.oStart, "4", R.id.oEnd, "4"},
                new Object[]{R.id.cbPurple, R.id.puStart, "6", R.id.puEnd, "6"});
        for (int draw = 0; draw < 6; draw++) {
            activity.findViewById(R.id.idGenerate).performClick();
            idle(1500);
            // The sixth draw gives 5 % 5 = 0, so it overwrites txt1.
            int slot = SLOTS[draw % 5];
            assertEquals(String.valueOf(ticket()), text(slot));
            assertEquals(ticket() == 4 ? colour(R.color.colorOrange) : colour(R.color.colorPurple),
                    background(slot));
        }
    }

    @Test
    public void aDrawDuringTheSlideOutStillBringsTheTicketToItsPlace() {
        start(new Object[]{R.id.cbRed, R.id.rStart, "1", R.id.rEnd, "9"});
        View generate = activity.findViewById(R.id.idGenerate);
        View ticket = activity.findViewById(R.id.idTicket);
        generate.performClick();
        // At 1700 ms the ticket is partway through sliding up, between 0 and -3000.
        idle(1700);
        assertTrue(ticket.getTranslationY() > -3000f && ticket.getTranslationY() < 0f);
        // A new draw mid-slide must first return the ticket to 0, then slide it fully out to -3000
        // again.
        generate.performClick();
        idle(600);
        assertEquals(0f, ticket.getTranslationY(), 0f);
        idle(1500);
        assertEquals(-3000f, ticket.getTranslationY(), 0f);
    }

    @Test
    public void aChosenColourWithEmptyFieldsDrawsZero() {
        start(new Object[]{R.id.cbGreen, R.id.gStart, "5", R.id.gEnd, "5"},
                new Object[]{R.id.cbBlue, R.id.bStart, "", R.id.bEnd, ""});
        int draws = 0;
        do {
            activity.findViewById(R.id.idGenerate).performClick();
            idle(1500);
        } while (background(R.id.mainRelLayout) != colour(R.color.colorBlue) && ++draws < 40);
        assertEquals(colour(R.color.colorBlue), background(R.id.mainRelLayout));
        // A chosen colour whose fields are empty yields ticket 0.
        assertEquals(0, ticket());
    }

    @Test
    public void theTopBannerIsShownAtStart() {
        start(new Object[]{R.id.cbPink, R.id.piStart, "1", R.id.piEnd, "2"});
        View banner = activity.findViewById(R.id.adViewTop);
        // The top banner must be an AdView and visible as soon as the screen opens.
        assertTrue(banner instanceof AdView);
        assertTrue(banner.isShown());
    }
}
