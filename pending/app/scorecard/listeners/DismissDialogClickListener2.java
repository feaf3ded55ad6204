package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

import b.b.a.n_2;

/**
 * @category Listener
 */

public class DismissDialogClickListener2 implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final n_2 dialog;

    public DismissDialogClickListener2(MatchScoreCardActivity activity, n_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closing the dialog is the whole action; nothing in the activity changes.
        dialog.dismiss();
    }
}
