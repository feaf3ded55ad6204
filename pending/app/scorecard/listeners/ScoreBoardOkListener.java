package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import b.b.a.n_2;

/**
 * The dialog is dismissed first, and only then does onOkConfirmed run.
 */
public class ScoreBoardOkListener implements View.OnClickListener {

    public final ScoreBoardActivity activity;
    public final n_2 dialog;

    public ScoreBoardOkListener(ScoreBoardActivity activity, n_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.onOkConfirmed();
    }
}
