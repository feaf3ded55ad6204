/*
 * Handles a retry prompt on MatchScoreCardActivity. The negative button dismisses the prompt. The
 * positive button dismisses it and ends the innings with sync, but only if a network is available
 * at that moment.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

public class ConnectivityRetryClickListener implements DialogInterface.OnClickListener {
    public final MatchScoreCardActivity activity;

    public ConnectivityRetryClickListener(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            // Connectivity is checked again at click time. If there is none, a no-internet toast
            // is shown instead of ending the innings.
            if (AppUtils.isNetworkAvailable(activity)) {
                activity.endInningsAndSync(true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.alert_no_internet_found), 1, false);
            }
        }
    }
}
