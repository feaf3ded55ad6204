/*
 * Only dismisses the alert dialog it was given when clicked. The stored activity is not read in
 * onClick, so no innings state changes here.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * @category Listener
 */

public class NextInningDismissClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final AlertDialog dialog;

    public NextInningDismissClickListener(MatchScoreCardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
