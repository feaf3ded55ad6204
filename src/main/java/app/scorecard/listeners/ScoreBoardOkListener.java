/*
 * Dismisses the scoreboard dialog and then calls the activity's requestOverlayAndStart, moving on
 * to the overlay request once the dialog is gone.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import androidx.appcompat.app.AlertDialog;

public class ScoreBoardOkListener implements View.OnClickListener {

    public final ScoreBoardActivity activity;
    public final AlertDialog dialog;

    public ScoreBoardOkListener(ScoreBoardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.requestOverlayAndStart();
    }
}
