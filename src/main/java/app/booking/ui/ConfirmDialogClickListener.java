/*
 * Handles a confirmation dialog's buttons. Positive dismisses the dialog and has the activity send
 * its contact log; negative only dismisses. Any other button code is ignored.
 */
package app.booking.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.booking.BookGroundDetailActivity;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final BookGroundDetailActivity activity;

    public ConfirmDialogClickListener(BookGroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                activity.sendContactLog();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
