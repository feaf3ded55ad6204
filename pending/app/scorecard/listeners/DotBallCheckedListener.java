/*
 * Checked-change handler for the dot-ball option. Checking it zeroes the shared static run
 * counters, tags the ball as "dot_ball" and hides the bottom layout; unchecking clears the tag and
 * shows that layout again.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.norvirex.norvirex.scorecard.HandledBallActivity;

public class DotBallCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HandledBallActivity activity;

    public DotBallCheckedListener(HandledBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.layBottom.setVisibility(View.INVISIBLE);
            HandledBallActivity.extraRuns = 0;
            HandledBallActivity.runs = 0;
            HandledBallActivity.ballType = "dot_ball";
            activity.edtRun.setText("0");
        } else {
            // This branch leaves runs and extraRuns at zero.
            HandledBallActivity.ballType = null;
            activity.layBottom.setVisibility(View.VISIBLE);
        }

    }
}
