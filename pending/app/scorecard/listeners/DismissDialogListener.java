package app.scorecard.listeners;

import android.view.View;

import b.b.a.n_2;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class DismissDialogListener implements View.OnClickListener {

    private final MatchScoreCardActivity activity;
    private final n_2 owner;

    public DismissDialogListener(MatchScoreCardActivity activity, n_2 owner) {
        this.activity = activity;
        this.owner = owner;
    }

    /**
     * Closes the owner passed at construction, and nothing else.
     */
    @Override public void onClick(View v) {
        owner.dismiss();
    }
}
