/*
 * Dismisses the held AlertDialog whenever the attached view is clicked, without checking which
 * view fired; the stored activity plays no part in onClick.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.StartInningsActivity;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    public final StartInningsActivity activity;
    public final AlertDialog dialog;

    public DismissDialogClickListener(StartInningsActivity activity, AlertDialog dlg) {
        this.activity = activity;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
