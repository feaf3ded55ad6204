/*
 * Unchecks a paired check box whenever the box it listens to becomes checked. Unchecking does
 * nothing, so two boxes wired to each other allow at most one checked, but also allow none.
 */
package app.match.ui;

import android.widget.CompoundButton;

import com.norvirex.android.view.CheckBox;
import com.norvirex.norvirex.matches.StartInningsActivity;

public class UncheckOtherBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final StartInningsActivity activity;
    public final CheckBox otherCheckBox;

    public UncheckOtherBoxListener(StartInningsActivity activity, CheckBox otherCheckBox) {
        this.activity = activity;
        this.otherCheckBox = otherCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            otherCheckBox.setChecked(false);
        }
    }
}
