/*
 * Couples two check boxes: when the box this listener is attached to becomes checked, the other
 * stored box is cleared.
 */
package app.scorecard.listeners;

import android.widget.CompoundButton;

import com.norvirex.android.view.CheckBox;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class CheckBoxUncheckListener implements CompoundButton.OnCheckedChangeListener {

    private final MatchScoreCardActivity activity;
    private final CheckBox checkBox;

    public CheckBoxUncheckListener(MatchScoreCardActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked acts; unchecking leaves the other box as it is.
        if (isChecked)
            checkBox.setChecked(false);
    }
}
