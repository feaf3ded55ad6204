/*
 * Closes the scoreboard dialog first, then starts the activity's score notification;
 * ScoreBoardOkListener requests the overlay at this point instead.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import androidx.appcompat.app.AlertDialog;

public class ScoreBoardCloseListener implements View.OnClickListener {

    public final ScoreBoardActivity activity;
    public final AlertDialog dialog;

    public ScoreBoardCloseListener(ScoreBoardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.startScoreNotification();
    }
}
