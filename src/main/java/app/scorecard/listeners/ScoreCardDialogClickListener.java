/*
 * On a click, dismisses the given dialog; when the innings is complete it also sets the activity's
 * bowler-changed flag and resolves the match result.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class ScoreCardDialogClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final Dialog dialog;

    public ScoreCardDialogClickListener(MatchScoreCardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // When the innings is not complete the click only closes the dialog.
        if (activity.isInningsComplete()) {
            MatchScoreCardActivity.setBowlerChanged2(activity, true);
            activity.resolveMatchResult();
        }
    }
}
