/*
 * A click on the view this is set on closes the AlertDialog it was built with; the click does
 * nothing else.
 */
package app.match.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final StartMatchActivityNew activity;

    public DismissDialogListener(StartMatchActivityNew activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
