/*
 * Reacts to a check box toggle on the scoring activity: turning it on writes a winner id of 0 and
 * runs resetCardSelection on two cards, while turning it off empties a text field.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class MatchDrawnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MatchScoreCardActivity activity;
    /**
     * firstView and secondView are the two cards reset on check; checkBox is a second box forced
     * off, and editText is cleared on uncheck.
     */
    public final View firstView;
    public final View secondView;
    public final CheckBox checkBox;
    public final EditText editText;

    public MatchDrawnCheckedListener(MatchScoreCardActivity activity, View firstView, View secondView, CheckBox checkBox, EditText editText) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.checkBox = checkBox;
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking clears the chosen winner (id 0), hides both result views and unchecks checkBox.
        // Unchecking only empties the text field.
        if (isChecked) {
            activity.winnerMatchDetailId = 0;
            activity.resetCardSelection(firstView);
            activity.resetCardSelection(secondView);
            // Forcing the other box off whenever this one turns on keeps the two from being left
            // checked together.
            checkBox.setChecked(false);
        } else {
            editText.setText("");
        }
    }
}
