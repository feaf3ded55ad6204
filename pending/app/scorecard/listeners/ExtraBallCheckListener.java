/*
 * Records the extra for a caught-out ball from a checkbox. Checking it sets the static extra type
 * and its id from the box's label and sets one extra run; unchecking clears only the type.
 */
package app.scorecard.listeners;

import android.widget.CompoundButton;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.scorecard.CaughtOutActivity;

public class ExtraBallCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CaughtOutActivity activity;

    public ExtraBallCheckListener(CaughtOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Only the label "Wide Ball", in any letter case, means a wide; any other label is
            // treated as a no-ball.
            if (activity.chkForOutBall.getText().toString().equalsIgnoreCase("Wide Ball")) {
                CaughtOutActivity.extraType = "wide_ball";
                activity.extraRuns = 1;
                NorviRex.getInstance();
                CaughtOutActivity.extraTypeId = NorviRex.appManager.getBallTypeId("WD");
            } else {
                CaughtOutActivity.extraType = "no_ball";
                activity.extraRuns = 1;
                NorviRex.getInstance();
                CaughtOutActivity.extraTypeId = NorviRex.appManager.getBallTypeId("NB");
            }
        } else {
            // extraRuns and extraTypeId keep their last values here.
            CaughtOutActivity.extraType = null;
        }
    }
}
