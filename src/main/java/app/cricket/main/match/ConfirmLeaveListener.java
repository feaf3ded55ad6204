/*
 * Handles the leave-screen confirmation of StartInningsActivity: both buttons close the dialog,
 * and only the positive one also finishes the activity through AppUtils.finishActivity.
 */
package app.cricket.main.match;

import android.app.Dialog;
import android.content.DialogInterface;

import com.norvirex.norvirex.matches.StartInningsActivity;

import com.norvirex.android.util.AppUtils;

/**
 * Answer to "leave the start innings screen?": Yes closes the screen, No only closes the dialog.
 */
public class ConfirmLeaveListener implements DialogInterface.OnClickListener {
    public final StartInningsActivity activity;

    public ConfirmLeaveListener(StartInningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as a neutral one, does nothing and leaves the dialog open.
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                dialog.dismiss();
                AppUtils.finishActivity(activity);
                break;
            case Dialog.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
