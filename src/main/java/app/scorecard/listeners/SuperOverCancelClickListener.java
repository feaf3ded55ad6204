/*
 * Closes the super-over dialog without choosing a winner; if the innings is already complete it
 * calls setBowlerChanged2 with true before asking the activity to resolve the match result.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

import androidx.appcompat.app.AlertDialog;

public class SuperOverCancelClickListener implements View.OnClickListener {

    public final MatchScoreCardActivity activity;
    public final AlertDialog dialog;

    public SuperOverCancelClickListener(MatchScoreCardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        if (activity.isInningsComplete()) {
            MatchScoreCardActivity.setBowlerChanged2(activity, true);
            activity.resolveMatchResult();
        }
    }
}
