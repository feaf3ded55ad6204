/*
 * Click handler that only dismisses the given scorecard dialog, leaving the activity's fields,
 * such as a chosen replacement batsman, as they were.
 */
package app.scorecard.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class ScoreCardDismissClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final AlertDialog dialog;

    public ScoreCardDismissClickListener(MatchScoreCardActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
