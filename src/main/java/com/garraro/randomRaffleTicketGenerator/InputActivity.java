package com.garraro.randomRaffleTicketGenerator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

//This class handles the part of the app where the user inputs the range of tickets and colours
public class InputActivity extends AppCompatActivity {
    /**
     * Start/end pairs, one pair per colour checkbox below, with the same prefix on both fields.
     */
    private EditText yStart,yEnd,oStart,oEnd, rStart,rEnd,bStart,bEnd,gStart,gEnd,puStart,puEnd,piStart,piEnd;
    private CheckBox cbYellow, cbOrange, cbRed, cbBlue, cbGreen, cbPurple, cbPink;
    private Button btnContinue;
    /**
     * Labels of the checked colours, in the order they were checked. It becomes the "colours"
     * extra, and its size becomes "count".
     */
    private ArrayList<String> colours;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with AppTheme; setting it
        // after inflation would not restyle the views already built.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_input);

        //initialize widgets
        initWidgets();

        //call method to select colours and number ranges for them
        selectColoursAndNumbers();

        //pass all the information on and continue to MainActivity
        saveAndContinue();
    }

    //This method initializes all the view widgets in the InputActivity
    public void initWidgets()
    {
        //Edit Text boxes
        yStart = findViewById(R.id.yStart);
        yEnd = findViewById(R.id.yEnd);
        oStart = findViewById(R.id.oStart);
        oEnd = findViewById(R.id.oEnd);
        rStart = findViewById(R.id.rStart);
        rEnd = findViewById(R.id.rEnd);
        bStart = findViewById(R.id.bStart);
        bEnd = findViewById(R.id.bEnd);
        gStart = findViewById(R.id.gStart);
        gEnd = findViewById(R.id.gEnd);
        puStart = findViewById(R.id.puStart);
        puEnd = findViewById(R.id.puEnd);
        piStart = findViewById(R.id.piStart);
        piEnd = findViewById(R.id.piEnd);

        //Checkboxes
        cbYellow = findViewById(R.id.cbYellow);
        cbOrange = findViewById(R.id.cbOrange);
        cbRed = findViewById(R.id.cbRed);
        cbBlue = findViewById(R.id.cbBlue);
        cbGreen = findViewById(R.id.cbGreen);
        cbPurple = findViewById(R.id.cbPurple);
        cbPink = findViewById(R.id.cbPink);

        //Buttons
        btnContinue = findViewById(R.id.btnSave);

    }

    //A method to select colours and input number range for the colours
    public void selectColoursAndNumbers()
    {
        //create an ArrayList to hold all the colours selected
        colours = new ArrayList<String>();

        //Disable the EditText boxes
        yStart.setEnabled(false);
        // Every range starts disabled, so only a checked colour's pair can be edited; the
        // listeners below re-enable them.
        yEnd.setEnabled(false);
        oStart.setEnabled(false);
        oEnd.setEnabled(false);
        rStart.setEnabled(false);
        rEnd.setEnabled(false);
        bStart.setEnabled(false);
        bEnd.setEnabled(false);
        gStart.setEnabled(false);
        gEnd.setEnabled(false);
        puStart.setEnabled(false);
        puEnd.setEnabled(false);
        piStart.setEnabled(false);
        piEnd.setEnabled(false);

        //Enable the EditText boxes when the colours are selected
        //yellow
        cbYellow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    // The checkbox label is the list entry, and the uncheck branch removes by the
                    // same text. Changing a label at runtime, or giving two boxes the same label,
                    // would make removal miss or drop the wrong entry.
                    colours.add(cbYellow.getText().toString());  //add the colour to the ArrayList
                    yStart.setEnabled(true);
                    yEnd.setEnabled(true);
                    // Focus moves to the start field so the user can type the range straight after
                    // checking.
                    yStart.requestFocus();
                    yStart.setCursorVisible(true);
                }
                else
                {
                    // remove(Object) drops only the first equal entry. The listener fires only on
                    // a change of state, so each label is in the list at most once.
                    colours.remove(cbYellow.getText().toString());   //remove the colour from the ArrayList
                    yStart.setEnabled(false);
                    yEnd.setEnabled(false);
                }
            }
        });

        //orange
        cbOrange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    colours.add(cbOrange.getText().toString());  //add the colour to the ArrayList
                    oStart.setEnabled(true);
                    oEnd.setEnabled(true);
                    oStart.requestFocus();
                    oStart.setCursorVisible(true);
                }
                else
                {
                    colours.remove(cbOrange.getText().toString());  //remove colour from ArrayList
                    oStart.setEnabled(false);
                    oEnd.setEnabled(false);
                }
            }
        });

        //red
        cbRed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    colours.add(cbRed.getText().toString());  //add the colour to the ArrayList
                    rStart.setEnabled(true);
                    rEnd.setEnabled(true);
                    rStart.requestFocus();
                    rStart.setCursorVisible(true);
                }
                else
                {
                    colours.remove(cbRed.getText().toString());    //remove the colour from the ArrayList
                    rStart.setEnabled(false);
                    rEnd.setEnabled(false);
                }
            }
        });

        //blue
        cbBlue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    colours.add(cbBlue.getText().toString());  //add the colour to the ArrayList
                    bStart.setEnabled(true);
                    bEnd.setEnabled(true);
                    bStart.requestFocus();
                    bStart.setCursorVisible(true);
                }
                else
                {
                    colours.remove(cbBlue.getText().toString());   //remove the colour from the ArrayList
                    bStart.setEnabled(false);
                    bEnd.setEnabled(false);
                }
            }
        });

        //green
        cbGreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    colours.add(cbGreen.getText().toString());  //add the colour to the ArrayList
                    gStart.setEnabled(true);
                    gEnd.setEnabled(true);
                    gStart.requestFocus();
                    gStart.setCursorVisible(true);
                }
                else
                {
                    colours.remove(cbGreen.getText().toString());     //remove the colour from the ArrayList
                    gStart.setEnabled(false);
                    gEnd.setEnabled(false);
                }
            }
        });

        //purple
        cbPurple.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    colours.add(cbPurple.getText().toString());   //add the colour to the ArrayList
                    puStart.setEnabled(true);
                    puEnd.setEnabled(true);
                    puStart.requestFocus();
                    puStart.setCursorVisible(true);
                }
                else
                {
                    colours.remove(cbPurple.getText().toString());   //remove the colour from the ArrayList
                    puStart.setEnabled(false);
                    puEnd.setEnabled(false);
                }
            }
        });

        //pink
        cbPink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    colours.add(cbPink.getText().toString());    //add the colour to the ArrayList
                    piStart.setEnabled(true);
                    piEnd.setEnabled(true);
                    piStart.requestFocus();
                    piStart.setCursorVisible(true);
                }
                else
                {
                    colours.remove(cbPink.getText().toString());      //remove the colour from the ArrayList
                    piStart.setEnabled(false);
                    piEnd.setEnabled(false);
                }
            }
        });

    }

    //When the save button is clicked, pass all the information on and continue to the Main Activity
    public void saveAndContinue()
    {
        //set a listener for the continue button
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check that there is atleast one colour selected and the EditText has a number range written
                if (!(((cbYellow.isChecked()) & (!yStart.getText().toString().isEmpty()) & (!yEnd.getText().toString().isEmpty()))
                      || (cbOrange.isChecked()) & (!oStart.getText().toString().isEmpty()) & (!oEnd.getText().toString().isEmpty())
                      || (cbRed.isChecked()) & (!rStart.getText().toString().isEmpty()) & (!rEnd.getText().toString().isEmpty())
                      || (cbBlue.isChecked()) & (!bStart.getText().toString().isEmpty()) & (!bEnd.getText().toString().isEmpty())
                      || (cbGreen.isChecked()) & (!gStart.getText().toString().isEmpty()) & (!gEnd.getText().toString().isEmpty())
                      || (cbPurple.isChecked()) & (!puStart.getText().toString().isEmpty()) & (!puEnd.getText().toString().isEmpty())
                      || (cbPink.isChecked()) & (!piStart.getText().toString().isEmpty()) & (!piEnd.getText().toString().isEmpty())
                     ))
                {
                    // Reached when no checked colour has both its start and end filled. & binds
                    // tighter than ||, so each colour's three tests form one group, and one
                    // complete colour is enough to continue. The text itself is not checked for
                    // being a number or for start <= end.
                    Toast.makeText(InputActivity.this,"Please select at least one colour and the number range for that colour", Toast.LENGTH_LONG).show();
                    return;
                }
                else
                {
                    //create an intent to go to the mainactivity
                    Intent mainActivity = new Intent(InputActivity.this,MainActivity.class);
                    //add all the extras
                    mainActivity.putStringArrayListExtra("colours",colours);
                    // "count" always equals the list size, e.g. 3 when yellow, red and pink are
                    // checked.
                    mainActivity.putExtra("count",colours.size());

                    // All fourteen fields are sent whatever the checkboxes say. Disabling a field
                    // keeps its text, so an unchecked colour can still carry old numbers; the
                    // receiver should go by the "colours" list. The "#" keys must match the keys
                    // MainActivity reads.
                    mainActivity.putExtra("yStart#", yStart.getText().toString());
                    mainActivity.putExtra("yEnd#",yEnd.getText().toString());
                    mainActivity.putExtra("oStart#",oStart.getText().toString());
                    mainActivity.putExtra("oEnd#",oEnd.getText().toString());
                    mainActivity.putExtra("rStart#",rStart.getText().toString());
                    mainActivity.putExtra("rEnd#",rEnd.getText().toString());
                    mainActivity.putExtra("bStart#",bStart.getText().toString());
                    mainActivity.putExtra("bEnd#",bEnd.getText().toString());
                    mainActivity.putExtra("gStart#",gStart.getText().toString());
                    mainActivity.putExtra("gEnd#",gEnd.getText().toString());
                    mainActivity.putExtra("puStart#",puStart.getText().toString());
                    mainActivity.putExtra("puEnd#",puEnd.getText().toString());
                    mainActivity.putExtra("piStart#",piStart.getText().toString());
                    mainActivity.putExtra("piEnd#",piEnd.getText().toString());

                    // This activity is not finished, so going back from MainActivity shows the
                    // form with its entries kept.
                    startActivity(mainActivity);
                }

            }
        });
    }

    //Override the back button
    //When the back button is clicked, return to the Homepage
    @Override
    public void onBackPressed()
    {
        //go to the home page of android
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is set because the launcher lives in its own task. super is not called, so Back
        // leaves this activity in place instead of finishing it.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }
}
