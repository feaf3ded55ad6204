/*
 * Dismisses the photo dialog and then asks the activity to request the camera permission, so the
 * permission prompt follows a closed dialog.
 */
package app.award.listeners;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.login.EditTeamProfileActivity;

public class ClosePhotoDialogListener implements View.OnClickListener {
    public final EditTeamProfileActivity activity;
    public final Dialog dialog;

    public ClosePhotoDialogListener(EditTeamProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestCameraPermission();
    }
}
