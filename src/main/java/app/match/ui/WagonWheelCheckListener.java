/*
 * Shows an informational alert with an OK button when the wagon wheel switch on
 * StartMatchActivityNew is turned off. Turning the switch on does nothing here. The alert uses a
 * NoOpDialogListener built from this listener and has an empty negative label.
 */
package app.match.ui;

import android.widget.CompoundButton;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.fcl.R;
import com.norvirex.android.util.AppUtils;

public class WagonWheelCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final StartMatchActivityNew activity;

    public WagonWheelCheckListener(StartMatchActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch stays off after the alert, because this listener does not change its state.
        if (!isChecked) {
            AppUtils.showAlert(activity, activity.getString(R.string.title_wagon_wheel),
                    activity.getString(R.string.wagon_wheel_enable_help), "OK", "",
                    new NoOpDialogListener(this), true);
        }
    }
}
