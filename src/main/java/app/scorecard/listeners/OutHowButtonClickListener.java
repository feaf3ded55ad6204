/*
 * Click handler in OutHowActivity that acts only for the btnPositive view. It copies the static
 * secondBatsman into currentOutHow, sets that batsman's batting status to "OUT", and calls
 * submitOut.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.OutHowActivity;
import com.norvirex.fcl.R;

public class OutHowButtonClickListener implements View.OnClickListener {
    public final OutHowActivity activity;

    public OutHowButtonClickListener(OutHowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            OutHowActivity.currentOutHow = OutHowActivity.secondBatsman;
            OutHowActivity.currentOutHow.getBattingInfo().setStatus("OUT");
            activity.submitOut();
        }
    }
}
