/*
 * Reacts to the ground location dialog by asking the scorecard activity to check location settings
 * when the positive button is clicked.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

public class GroundLatLongClickListener implements View.OnClickListener {
    public final GroundLatLongCallback callback;

    public GroundLatLongClickListener(GroundLatLongCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Any other button, such as ask later, falls through with no action.
        if (v.getId() == R.id.btnPositive)
            callback.activity.checkLocationSettings();
    }
}
