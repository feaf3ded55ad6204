/*
 * Click handler for a dialog's confirm button. It closes the dialog first, then lets the fragment
 * run its confirm action through onConfirmClicked.
 */
package app.match.ui;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;

public class ConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AddOrSearchTeamFragment fragment;

    public ConfirmClickListener(AddOrSearchTeamFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.onConfirmClicked();
    }
}
