package app.match.ui;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {

    public final ResumeScoringManager owner;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissClickListener2(ResumeScoringManager resumeScoringManager, androidx.appcompat.app.AlertDialog dialog) {
        owner = resumeScoringManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses the dialog passed in. Nothing else happens on this click.
        dialog.dismiss();
    }
}
