/*
 * Runs a raffle draw screen: each button press picks one of the colours passed in the launching
 * intent, draws a random number from that colour's start-to-end range, tints the screen and slides
 * the number into view. onCreate binds the views and loads the ad banner, then
 * setNumbersAndColours installs the click listener that does all the work of each press. The
 * listener posts delayed tasks on the main thread: one slides the number away and re-enables the
 * button after 1500 ms, and one writes the number and colour into the next of five history slots
 * after 1000 ms. The press counter and the five slot counters are shared between the listener and
 * those tasks, and together they pick which slot each draw fills.
 */
package com.garraro.randomRaffleTicketGenerator;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Stored in onCreate and read again on every press for the colour list, the colour count and
     * each colour's range strings, so it must hold those keys before the first click.
     */
    private Bundle extras;
    private Button button;
    private TextView textView;
    /**
     * Five history slots, filled in order txt1 to txt5 and then from txt1 again, by the delayed
     * tasks in the click listener.
     */
    private TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Root layout whose background is switched to the drawn colour on each press.
     */
    private RelativeLayout relLayout;

    /**
     * Total presses so far. It is incremented once per press and never reset, so draw n lands in
     * slot ((n - 1) % 5) + 1.
     */
    int ticketsDrawn = 0;
    /**
     * Each slotNCount counts how often slot N has been filled. Slot N is chosen when ticketsDrawn
     * equals slotNCount * 5 + N, so slot 1 takes draws 1, 6, 11 and so on.
     */
    int slot1Count = 0;
    int slot2Count = 0;
    int slot3Count = 0;
    int slot4Count = 0;
    int slot5Count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initialize ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback does nothing, and the banner below is requested straight
            // away rather than from inside this callback.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // view for top ad
        AdView adViewTop = findViewById(R.id.adViewTop);
        // build ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        // load top ad
        adViewTop.loadAd(adRequest);

        // The views must be bound before setNumbersAndColours, which uses textView and button at
        // once.
        initWidgets();
        // Only the reference is kept here; the listener reads the values lazily on each press, so
        // every draw sees the same extras.
        extras = getIntent().getExtras();
        setNumbersAndColours();
        // The button is disabled only during the 1500 ms of each draw and is turned back on by the
        // delayed task.
        button.setEnabled(true);
    }

    /**
     * Binds the fields to views in activity_main. It has to run after setContentView, or
     * findViewById has no layout to search.
     */
    public void initWidgets() {
        button = findViewById(R.id.idGenerate);
        textView = findViewById(R.id.idTicket);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        relLayout = findViewById(R.id.mainRelLayout);
    }

    /**
     * Hides the ticket view above the screen and registers the click listener that performs every
     * draw.
     */
    public void setNumbersAndColours() {
        // moves text off-screen to be animated later
        textView.animate().translationYBy(-3000f).start();

        // Each press runs on the main thread up to posting its delayed tasks; every later view
        // change happens inside those tasks.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // disables button so can't be clicked during animations
                button.setEnabled(false);
                // Light grey marks the locked state; the 1500 ms task restores dark grey.
                button.setBackgroundColor(getResources().getColor(R.color.colorLtGray));

                // extract colours from arraylist made on previous activity
                ArrayList<String> extColor = extras.getStringArrayList("colours");

                // random index into the colours selected on previous activity
                Random random = new Random();
                // The count must be at least 1 and no larger than the size of the colour list:
                // nextInt throws IllegalArgumentException for a bound of 0, and get would run past
                // the list otherwise. With a count of 3, index is 0, 1 or 2.
                int colourCount = extras.getInt("count", 0);  // number of colours selected on previous activity
                int index = random.nextInt(colourCount);

                // need this little boolean array so can use them in a handler later with ticket colours
                boolean[] clrLayout = {false, false, false, false, false, false, false};

                // Only the cases below assign it. If the colour matches no case, textView keeps
                // its previous text, and that text is what the slot later shows.
                int ticketNumber;

                // set layout colour, generate appropriate ticket number and extract digits that user inputted in previous layout
                String ticketColour = extColor.get(index);
                // Each case follows one pattern: tint the background, read two range strings under
                // keys built from the colour's prefix, draw a number and set one flag. String
                // switch labels match exactly, so the spelling and capitals in the colour list
                // must agree with them.
                switch (ticketColour) {
                    case "Yellow":
                        // set background colour to color
                        relLayout.setBackgroundColor(getResources().getColor(R.color.colorYellow));

                        // make int variables and assigned them to 0 as initial value
                        int yStart = 0, yEnd = 0;
                        // only parse when both start and end were entered
                        if (!extras.getString("yStart#").isEmpty() & !extras.getString("yEnd#").isEmpty()) {
                            // parse strings to int
                            yStart = Integer.parseInt(extras.getString("yStart#"));
                            // parseInt throws NumberFormatException for text that is not a whole
                            // number, such as a range typed with spaces or decimals.
                            yEnd = Integer.parseInt(extras.getString("yEnd#"));
                        }
                        //generates pseudo-random number (from start index to end index)
                        ticketNumber = random.nextInt(yEnd - (yStart - 1)) + yStart;
                        // set textview text
                        textView.setText(String.valueOf(ticketNumber));
                        // set array
                        clrLayout[0] = true;
                        break;
                    case "Orange":
                        relLayout.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                        // When either string is empty both bounds stay 0, so the draw below
                        // becomes nextInt(0 - (0 - 1)) = nextInt(1), and the ticket is always 0.
                        int oStart = 0, oEnd = 0;
                        // only parse when both start and end were entered
                        if (!extras.getString("oStart#").isEmpty() & !extras.getString("oEnd#").isEmpty()) {
                            oStart = Integer.parseInt(extras.getString("oStart#"));
                            oEnd = Integer.parseInt(extras.getString("oEnd#"));
                        }
                        // End - (start - 1) is the count of numbers in the inclusive range. For 5
                        // to 10 that is 6, so nextInt gives 0 to 5, and adding 5 gives 5 to 10. An
                        // end below the start makes the bound zero or negative, and nextInt
                        // throws.
                        ticketNumber = random.nextInt(oEnd - (oStart - 1)) + oStart;
                        textView.setText(String.valueOf(ticketNumber));
                        // Flag indices follow the case order, 0 for yellow through 6 for pink, and
                        // the slot tasks test the flags in that same order.
                        clrLayout[1] = true;
                        break;
                    case "Red":
                        relLayout.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        int rStart = 0, rEnd = 0;
                        // only parse when both start and end were entered
                        if (!extras.getString("rStart#").isEmpty() & !extras.getString("rEnd#").isEmpty()) {
                            rStart = Integer.parseInt(extras.getString("rStart#"));
                            rEnd = Integer.parseInt(extras.getString("rEnd#"));
                        }
                        ticketNumber = random.nextInt(rEnd - (rStart - 1)) + rStart;
                        textView.setText(String.valueOf(ticketNumber));
                        clrLayout[2] = true;
                        break;
                    case "Blue":
                        relLayout.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                        int bStart = 0, bEnd = 0;
                        // only parse when both start and end were entered
                        if (!extras.getString("bStart#").isEmpty() & !extras.getString("bEnd#").isEmpty()) {
                            bStart = Integer.parseInt(extras.getString("bStart#"));
                            bEnd = Integer.parseInt(extras.getString("bEnd#"));
                        }
                        ticketNumber = random.nextInt(bEnd - (bStart - 1)) + bStart;
                        textView.setText(String.valueOf(ticketNumber));
                        clrLayout[3] = true;
                        break;
                    case "Green":
                        relLayout.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                        int gStart = 0, gEnd = 0;
                        // only parse when both start and end were entered
                        if (!extras.getString("gStart#").isEmpty() & !extras.getString("gEnd#").isEmpty()) {
                            gStart = Integer.parseInt(extras.getString("gStart#"));
                            gEnd = Integer.parseInt(extras.getString("gEnd#"));
                        }
                        ticketNumber = random.nextInt(gEnd - (gStart - 1)) + gStart;
                        textView.setText(String.valueOf(ticketNumber));
                        clrLayout[4] = true;
                        break;
                    case "Purple":
                        relLayout.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                        int puStart = 0, puEnd = 0;
                        // only parse when both start and end were entered
                        if (!extras.getString("puStart#").isEmpty() & !extras.getString("puEnd#").isEmpty()) {
                            puStart = Integer.parseInt(extras.getString("puStart#"));
                            puEnd = Integer.parseInt(extras.getString("puEnd#"));
                        }
                        ticketNumber = random.nextInt(puEnd - (puStart - 1)) + puStart;
                        textView.setText(String.valueOf(ticketNumber));
                        clrLayout[5] = true;
                        break;
                    case "Pink":
                        relLayout.setBackgroundColor(getResources().getColor(R.color.colorPink));
                        int piStart = 0, piEnd = 0;
                        // only parse when both start and end were entered
                        if (!extras.getString("piStart#").isEmpty() & !extras.getString("piEnd#").isEmpty()) {
                            piStart = Integer.parseInt(extras.getString("piStart#"));
                            piEnd = Integer.parseInt(extras.getString("piEnd#"));
                        }
                        // Same inclusive draw as the other cases; a range of 1 to 1 gives a bound
                        // of 1, so the ticket is always 1.
                        ticketNumber = random.nextInt(piEnd - (piStart - 1)) + piStart;
                        textView.setText(String.valueOf(ticketNumber));
                        clrLayout[6] = true;
                        break;
                }

                // animates textview to come on screen
                textView.animate().translationY(0f).setDuration(500).start();

                // delays the button being able to be clicked until animation is finished and moves the ticket number off screen
                // Timeline of one draw: at 0 ms the number slides in over 500 ms. At 1000 ms the
                // slot is coloured and enlarged. At 1500 ms the slot shrinks back, the number
                // slides out and the button comes back. The 1500 ms lockout is longer than the
                // 1000 ms slot update, so each slot counter has changed before the next draw
                // compares against it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both slides go to fixed positions, so a draw that cuts this slide-out
                        // short still brings the ticket view to its place.
                        textView.animate().translationY(-3000f).setDuration(500).start();

                        // reenables button
                        button.setEnabled(true);
                        // Dark grey restores the enabled look that the light grey replaced at the
                        // start of the press.
                        button.setBackgroundColor(getResources().getColor(R.color.colorDkGray));
                    }
                }, 1500);

                // each draw fills the next of the five slots in turn, starting again at the first after the fifth
                ticketsDrawn++;
                // converts string ticket number back into an int
                final int ticketNumberInt = Integer.parseInt(textView.getText().toString());
                // number of tickets that have been drawn until this point
                if (ticketsDrawn == (slot1Count * 5) + 1) {
                    // The no-argument Handler binds to the calling thread's Looper, here the main
                    // thread, so its tasks may touch views. ticketNumberInt was captured before
                    // posting, so the slot shows this draw's number even after later draws change
                    // textView.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // At most one flag is true, so this chain picks the colour the switch
                            // chose. With no flag set, the slot keeps its old background but still
                            // gets the new text.
                            if (clrLayout[0]) {
                                txt1.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                            } else if (clrLayout[1]) {
                                txt1.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                            } else if (clrLayout[2]) {
                                txt1.setBackgroundColor(getResources().getColor(R.color.colorRed));
                            } else if (clrLayout[3]) {
                                txt1.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                            } else if (clrLayout[4]) {
                                txt1.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            } else if (clrLayout[5]) {
                                txt1.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                            } else if (clrLayout[6]) {
                                txt1.setBackgroundColor(getResources().getColor(R.color.colorPink));
                            }
                            txt1.setText(String.valueOf(ticketNumberInt));
                            // enlarges ticket number
                            txt1.animate().scaleXBy(1.5f).scaleYBy(1.5f).start();

                            // waits then reduces ticket size to normal
                            handler.postDelayed(new Runnable() {
                                // scaleXBy adds to the current scale: a scale of 1 becomes 2.5
                                // above, and the -1.5 here, half a second later, brings it back to
                                // 1 before the button is re-enabled.
                                @Override
                                public void run() {
                                    txt1.animate().scaleXBy(-1.5f).scaleYBy(-1.5f).start();
                                }
                            }, 500);
                            // The count is bumped only when this task runs, 1000 ms after the
                            // press. After the first fill the condition waits for draw 1 * 5 + 1 =
                            // 6.
                            slot1Count++;
                        }
                    }, 1000);
                }

                // Slot 2 takes draws 2, 7, 12 and so on. Draw 7 matches once slot2Count is 1,
                // since 1 * 5 + 2 = 7.
                if (ticketsDrawn == (slot2Count * 5) + 2) {
                    // Each slot gets its own Handler, which also carries that slot's shrink task
                    // 500 ms later.
                    final Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clrLayout[0]) {
                                txt2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                            } else if (clrLayout[1]) {
                                txt2.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                            } else if (clrLayout[2]) {
                                txt2.setBackgroundColor(getResources().getColor(R.color.colorRed));
                            } else if (clrLayout[3]) {
                                txt2.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                            } else if (clrLayout[4]) {
                                txt2.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            } else if (clrLayout[5]) {
                                txt2.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                            } else if (clrLayout[6]) {
                                txt2.setBackgroundColor(getResources().getColor(R.color.colorPink));
                            }
                            txt2.setText(String.valueOf(ticketNumberInt));
                            // enlarges ticket number
                            txt2.animate().scaleXBy(1.5f).scaleYBy(1.5f).start();

                            // waits then reduces ticket size to normal
                            handler2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    txt2.animate().scaleXBy(-1.5f).scaleYBy(-1.5f).start();
                                }
                            }, 500);
                            slot2Count++;
                        }
                    }, 1000);
                }
                // Slot 3 takes draws 3, 8, 13 and so on, following the same test with an offset of
                // 3.
                if (ticketsDrawn == (slot3Count * 5) + 3) {
                    final Handler handler3 = new Handler();
                    handler3.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clrLayout[0]) {
                                txt3.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                            } else if (clrLayout[1]) {
                                txt3.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                            } else if (clrLayout[2]) {
                                txt3.setBackgroundColor(getResources().getColor(R.color.colorRed));
                            } else if (clrLayout[3]) {
                                txt3.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                            } else if (clrLayout[4]) {
                                txt3.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            } else if (clrLayout[5]) {
                                txt3.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                            } else if (clrLayout[6]) {
                                txt3.setBackgroundColor(getResources().getColor(R.color.colorPink));
                            }
                            txt3.setText(String.valueOf(ticketNumberInt));
                            // enlarges ticket number
                            txt3.animate().scaleXBy(1.5f).scaleYBy(1.5f).start();

                            // waits then reduces ticket size to normal
                            handler3.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    txt3.animate().scaleXBy(-1.5f).scaleYBy(-1.5f).start();
                                }
                            }, 500);
                            slot3Count++;
                        }
                    }, 1000);
                }
                // Slot 4 matches draw 4 while its count is 0 and draw 9 once its count is 1.
                if (ticketsDrawn == (slot4Count * 5) + 4) {
                    final Handler handler4 = new Handler();
                    handler4.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clrLayout[0]) {
                                txt4.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                            } else if (clrLayout[1]) {
                                txt4.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                            } else if (clrLayout[2]) {
                                txt4.setBackgroundColor(getResources().getColor(R.color.colorRed));
                            } else if (clrLayout[3]) {
                                txt4.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                            } else if (clrLayout[4]) {
                                txt4.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            } else if (clrLayout[5]) {
                                txt4.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                            } else if (clrLayout[6]) {
                                txt4.setBackgroundColor(getResources().getColor(R.color.colorPink));
                            }
                            txt4.setText(String.valueOf(ticketNumberInt));
                            // enlarges ticket number
                            txt4.animate().scaleXBy(1.5f).scaleYBy(1.5f).start();

                            // waits then reduces ticket size to normal
                            handler4.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    txt4.animate().scaleXBy(-1.5f).scaleYBy(-1.5f).start();
                                }
                            }, 500);
                            slot4Count++;
                        }
                    }, 1000);
                }
                // Slot 5 closes each round of five: draws 5, 10, 15. After draw 10, slot1Count is
                // 2, so draw 11 returns to slot 1 because 2 * 5 + 1 = 11.
                if (ticketsDrawn == (slot5Count * 5) + 5) {
                    final Handler handler5 = new Handler();
                    handler5.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clrLayout[0]) {
                                txt5.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                            } else if (clrLayout[1]) {
                                txt5.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                            } else if (clrLayout[2]) {
                                txt5.setBackgroundColor(getResources().getColor(R.color.colorRed));
                            } else if (clrLayout[3]) {
                                txt5.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                            } else if (clrLayout[4]) {
                                txt5.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            } else if (clrLayout[5]) {
                                txt5.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                            } else if (clrLayout[6]) {
                                txt5.setBackgroundColor(getResources().getColor(R.color.colorPink));
                            }
                            txt5.setText(String.valueOf(ticketNumberInt));
                            // enlarges ticket number
                            txt5.animate().scaleXBy(1.5f).scaleYBy(1.5f).start();

                            // waits then reduces ticket size to normal
                            handler5.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    txt5.animate().scaleXBy(-1.5f).scaleYBy(-1.5f).start();
                                }
                            }, 500);
                            // Incrementing here moves slot 5's next match five draws on, from draw
                            // 5 to draw 10 after the first fill.
                            slot5Count++;
                        }
                    }, 1000);
                }
            }
        });
    }
}
