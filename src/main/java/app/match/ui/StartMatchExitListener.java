/*
 * Confirms leaving StartMatchSelectionActivity. Positive closes the activity with the exit
 * animation; negative only closes the dialog.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.StartMatchSelectionActivity;

import com.norvirex.android.util.AppUtils;

public class StartMatchExitListener implements DialogInterface.OnClickListener {
    public final StartMatchSelectionActivity activity;

    public StartMatchExitListener(StartMatchSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons other than positive and negative match no case and get no action.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                activity.finish();
                AppUtils.applyExitAnimation(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
