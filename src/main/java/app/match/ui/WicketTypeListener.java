/*
 * Reacts to a change in a radio group of StartInningsActivity. It copies the checked radio's label
 * into the text box and clears the card choice: the stored win team detail id goes to 0 and both
 * cards are unhighlighted. It undoes what RemainingWicketsClickListener sets.
 */
package app.match.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.matches.StartInningsActivity;

public class WicketTypeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final EditText inputBox;
    public final RadioButton teamARadio;
    public final RadioButton otherRadio;
    public final android.view.View firstView;
    public final android.view.View secondView;
    public final StartInningsActivity activity;
    public final RadioButton teamBRadio;

    /**
     * Arguments map to fields by role: radioA to teamARadio, radioB to teamBRadio, radioOther to
     * otherRadio, and view and view2 to the two cards.
     */
    public WicketTypeListener(StartInningsActivity activity, RadioButton radioA, EditText editText, RadioButton radioB, RadioButton radioOther, android.view.View view, android.view.View view2) {
        this.activity = activity;
        this.teamARadio = radioA;
        this.inputBox = editText;
        this.teamBRadio = radioB;
        this.otherRadio = radioOther;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public void onCheckedChanged(android.widget.RadioGroup radioGroup, int i) {
        // Zeroed first, so any radio change cancels a card chosen earlier.
        StartInningsActivity.setWinTeamDetailId(activity, 0);
        // Reads the group's current checked id rather than the i argument.
        if (radioGroup.getCheckedRadioButtonId() == teamARadio.getId()) {
            inputBox.setText(teamARadio.getText().toString());
            // Moves the cursor to the end of the copied label; for "Team A" it lands at 6.
            inputBox.setSelection(inputBox.getText().length());
        } else if (radioGroup.getCheckedRadioButtonId() == teamBRadio.getId()) {
            inputBox.setText(teamBRadio.getText().toString());
            inputBox.setSelection(inputBox.getText().length());
        } else {
            // Any id other than the team A or team B radios, including -1 after clearCheck, copies
            // otherRadio's label.
            inputBox.setText(otherRadio.getText().toString());
            inputBox.setSelection(inputBox.getText().length());
        }

        StartInningsActivity.unhighlightCardStatic(activity, firstView);
        StartInningsActivity.unhighlightCardStatic(activity, secondView);
    }
}
