/*
 * Closes the given alert dialog when the clicked view is pressed, and does nothing else.
 */
package app.match.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CancelClickListener implements View.OnClickListener {

    public final ResumeScoringManager owner;
    public final AlertDialog dialog;

    public CancelClickListener(final ResumeScoringManager owner, final AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // Dismiss runs before cancel; cancel still notifies any cancel listener set on the dialog.
        dialog.dismiss();
        dialog.cancel();
    }
}
