package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.StartInningsActivity;

import ui.dialog.ActionDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    public final StartInningsActivity activity;
    public final ActionDialog dialog;

    public DismissDialogClickListener(StartInningsActivity activity, ActionDialog dlg) {
        this.activity = activity;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog and nothing else; no match state changes on this path.
        dialog.dismiss();
    }
}
