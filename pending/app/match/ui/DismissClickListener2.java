package app.match.ui;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {

    public final ResumeScoringManager owner;
    public final b.b.a.n_2 dialog;

    public DismissClickListener2(ResumeScoringManager resumeScoringManager, b.b.a.n_2 dialog) {
        owner = resumeScoringManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses the dialog passed in. Nothing else happens on this click.
        dialog.dismiss();
    }
}
