/*
 * Updates the ball-entry screen of HandledBallActivity each time the run field changes. It shows
 * the boundary checkbox only for 4 or 6 runs, and shows the bye panel for non-zero runs on a
 * no-ball. It reads the text from the activity's edtRun field, not from the Editable passed in. It
 * reads the static ballType to check for a no-ball.
 */
package app.scorecard.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.scorecard.HandledBallActivity;

public class RunInputWatcher implements TextWatcher {

    public final HandledBallActivity activity;

    public RunInputWatcher(HandledBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field counts as no runs. The final else hides the boundary checkbox and the bye
        // panel and unticks every option.
        if (!AppUtils.isEmpty(activity.edtRun.getText().toString())) {
            if (Integer.parseInt(activity.edtRun.getText().toString()) != 0) {
                // The bye panel is shown only for non-zero runs on a no-ball, and the view scrolls
                // to the bottom so the panel can be seen. For other ball types the panel keeps
                // whatever visibility it had.
                if (HandledBallActivity.ballType != null && HandledBallActivity.ballType.equalsIgnoreCase("no_ball")) {
                    activity.layBye.setVisibility(View.VISIBLE);
                    activity.scrollView.fullScroll(View.FOCUS_DOWN);
                }
                // For example, 4 shows the checkbox, while 5 hides it and unticks it, so no
                // boundary flag is left over from an earlier entry.
                if (Integer.parseInt(activity.edtRun.getText().toString()) == 4 || Integer.parseInt(activity.edtRun.getText().toString()) == 6) {
                    activity.cbIsBoundary.setVisibility(View.VISIBLE);
                } else {
                    activity.cbIsBoundary.setVisibility(View.GONE);
                    activity.cbIsBoundary.setChecked(false);
                }

            } else {
                // Zero runs: a boundary and byes both drop out, so every option is hidden and
                // reset.
                activity.cbIsBoundary.setVisibility(View.GONE);
                activity.cbIsBoundary.setChecked(false);
                activity.layBye.setVisibility(View.GONE);
                activity.cbLegBye.setChecked(false);
                activity.cbFromBat.setChecked(false);
                activity.cbBye.setChecked(false);
            }
        } else {
            activity.layBye.setVisibility(View.GONE);
            activity.cbLegBye.setChecked(false);
            activity.cbFromBat.setChecked(false);
            activity.cbBye.setChecked(false);
            activity.cbIsBoundary.setVisibility(View.GONE);
            activity.cbIsBoundary.setChecked(false);
        }
    }
}
