/*
 * Click handler for a button in a MatchScoreCardActivity alert dialog. It dismisses the dialog,
 * then opens bowler selection only when the activity's static currentBowler is still null.
 */
package app.scorecard.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class MatchScoreCardDialogClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final AlertDialog dialog;

    public MatchScoreCardDialogClickListener(MatchScoreCardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MatchScoreCardActivity.currentBowler == null)
            activity.openBowlerSelection();
    }
}
