/*
 * Dialog button handler for the add-player screen that closes the dialog when the positive button
 * is pressed.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.AddPlayerFragment;

public class AddPlayerDismissListener implements DialogInterface.OnClickListener {
    public final AddPlayerFragment fragment;

    public AddPlayerDismissListener(AddPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button is handled here, so presses on any other button leave the
        // dialog open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }
}
