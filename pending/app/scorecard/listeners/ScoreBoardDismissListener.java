package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import b.b.a.n_2;

/**
 * Only dismisses the dialog. The activity is held but never called.
 */
public class ScoreBoardDismissListener implements View.OnClickListener {

    public final ScoreBoardActivity activity;
    public final n_2 dialog;

    public ScoreBoardDismissListener(ScoreBoardActivity activity, n_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
