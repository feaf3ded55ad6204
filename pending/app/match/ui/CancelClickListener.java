package app.match.ui;

import android.view.View;

import ui.dialog.ActionDialog;

public class CancelClickListener implements View.OnClickListener {

    public final ResumeScoringManager owner;
    public final ActionDialog dialog;

    public CancelClickListener(final ResumeScoringManager owner, final ActionDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // Only closes the dialog. Nothing is saved, unlike the confirm and backup listeners.
        dialog.dismiss();
        dialog.cancel();
    }
}
