package app.match.ui;

import android.view.View;

import b.b.a.n_2;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

/**
 * Closes the given dialog when the attached view is clicked.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final n_2 dialog;
    public final StartMatchActivityNew activity;

    public DismissDialogListener(StartMatchActivityNew activity, n_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
