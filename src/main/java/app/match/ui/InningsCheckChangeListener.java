/*
 * Reacts to a checkbox on the start-innings screen. Checking it clears the chosen winning team,
 * unhighlights both team cards and unchecks a sibling checkbox. When the match's inning is 1, it
 * also fills the text field from another checkbox's label. Unchecking it empties the text field.
 */
package app.match.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.matches.StartInningsActivity;

public class InningsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final StartInningsActivity activity;
    public final View view;
    public final View otherView;
    public final CheckBox checkBox;
    public final EditText editText;
    public final CheckBox otherCheckBox;

    public InningsCheckChangeListener(StartInningsActivity activity, View view, View otherView, CheckBox checkBox, EditText editText, CheckBox otherCheckBox) {
        this.activity = activity;
        this.view = view;
        this.otherView = otherView;
        this.checkBox = checkBox;
        this.editText = editText;
        this.otherCheckBox = otherCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            // Zero clears the winning-team id that the card click handlers set, so a card choice
            // and this checkbox do not both stand.
            StartInningsActivity.setWinTeamDetailId(activity, 0);
            StartInningsActivity.unhighlightCardStatic(activity, view);
            StartInningsActivity.unhighlightCardStatic(activity, otherView);
            // Unchecking the sibling keeps the two boxes exclusive from this side.
            checkBox.setChecked(false);
            if (StartInningsActivity.getMatch(activity).getInning() == 1) {
                // The copied label goes into the field and the cursor is placed after it.
                editText.setText(otherCheckBox.getText().toString());
                editText.setSelection(editText.getText().length());
            }
        } else {
            editText.setText("");
        }
    }
}
