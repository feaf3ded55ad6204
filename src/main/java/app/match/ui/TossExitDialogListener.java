/*
 * Answers the exit-confirmation dialog on the toss screen. The positive button dismisses it,
 * finishes TossActivity and applies the app's exit transition; the negative button only dismisses
 * it.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.TossActivity;

import com.norvirex.android.util.AppUtils;

public class TossExitDialogListener implements DialogInterface.OnClickListener {
    public final TossActivity activity;

    public TossExitDialogListener(TossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any other button id, such as neutral, matches no case and does nothing here.
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.dismiss();
                activity.finish();
                AppUtils.applyExitTransition(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }
}
