/*
 * Only dismisses the scoreboard dialog, starting neither the score notification nor the overlay
 * that the sibling close and OK listeners start.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import androidx.appcompat.app.AlertDialog;

public class ScoreBoardDismissListener implements View.OnClickListener {

    public final ScoreBoardActivity activity;
    public final AlertDialog dialog;

    public ScoreBoardDismissListener(ScoreBoardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
