/*
 * When the radio selection changes, copies the chosen winner option's label into the edit text and
 * puts the cursor at the end. It then clears the selection of the two card views. Each change
 * first resets the activity's winnerMatchDetailId to 0.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.orhanobut.logger.Logger;

/**
 * @category Listener
 */

public class WinnerRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MatchScoreCardActivity activity;
    public final RadioButton firstRadio;
    public final EditText editText;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final View firstView;
    public final View secondView;

    public WinnerRadioCheckedListener(MatchScoreCardActivity activity, RadioButton firstRadio, EditText editText, RadioButton secondRadio, RadioButton thirdRadio, View firstView, View secondView) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.editText = editText;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.firstView = firstView;
        this.secondView = secondView;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {

        // The reset runs before anything else, so the id logged below is 0 on every call.
        activity.winnerMatchDetailId = 0;
        // The checked id is read from the group rather than from checkId. Any id other than the
        // first two radios, including no selection, takes the third radio's text.
        if (group.getCheckedRadioButtonId() == firstRadio.getId()) {

            editText.setText(firstRadio.getText().toString());
            // The cursor goes after the copied label, for example at index 4 for a four-character
            // label.
            editText.setSelection(editText.getText().length());
        } else if (group.getCheckedRadioButtonId() == secondRadio.getId()) {

            editText.setText(secondRadio.getText().toString());
            editText.setSelection(editText.getText().length());
        } else {

            editText.setText(thirdRadio.getText().toString());
            editText.setSelection(editText.getText().length());
        }
        Logger.d("WIN ID " + activity.winnerMatchDetailId);
        activity.resetCardSelection(firstView);
        activity.resetCardSelection(secondView);
    }
}
