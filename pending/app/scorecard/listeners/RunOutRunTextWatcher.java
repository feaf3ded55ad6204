/*
 * Keeps the run-out screen's bye options in step with the run count typed into edtRun. After every
 * edit the field is read again rather than the Editable passed in. An empty or zero count hides
 * layBye and unchecks the bye, leg-bye and from-bat boxes. A non-zero count reveals layBye only
 * when the shared static RunOutActivity.ballType is "no_ball".
 */
package app.scorecard.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.norvirex.scorecard.RunOutActivity;

import com.norvirex.android.util.AppUtils;

public class RunOutRunTextWatcher implements TextWatcher {

    public final RunOutActivity activity;

    public RunOutRunTextWatcher(RunOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!AppUtils.isNullOrEmpty(activity.edtRun.getText().toString())) {
            // Example: typing 0 hides layBye; INVISIBLE keeps its space in the layout, so nothing
            // around it shifts.
            if (Integer.parseInt(activity.edtRun.getText().toString()) == 0) {
                activity.layBye.setVisibility(View.INVISIBLE);
                activity.cbBye.setChecked(false);
                activity.cbLegBye.setChecked(false);
                activity.cbFromBat.setChecked(false);
            } else if (RunOutActivity.ballType != null && RunOutActivity.ballType.equalsIgnoreCase("no_ball")) {
                activity.layBye.setVisibility(View.VISIBLE);
            }
        } else {
            activity.layBye.setVisibility(View.INVISIBLE);
            activity.cbBye.setChecked(false);
            activity.cbLegBye.setChecked(false);
            activity.cbFromBat.setChecked(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
