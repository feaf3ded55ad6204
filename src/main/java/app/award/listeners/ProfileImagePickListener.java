/*
 * Receives the image picker's result for the profile photo. A non-empty path is stored as the
 * activity's photo file and sent for processing as a PhotoItem stamped with the current time. An
 * empty path and a cancel both show the same error toast.
 */
package app.award.listeners;

import android.widget.Toast;

import app.camera.PermissionHelper;
import app.media.ImagePicker;
import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.login.ProfileActivity;
import com.norvirex.fcl.R;
import com.norvirex.squarecamera.stickercamera.app.model.PhotoItem;
import com.orhanobut.logger.Logger;

import java.io.File;

public class ProfileImagePickListener implements ImagePicker.ImageListener {
    public final ProfileActivity activity;

    public ProfileImagePickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(String filePath) {
        Logger.d("path " + filePath);
        // For an empty path nothing is stored or processed; only the toast appears.
        if (!AppUtils.isEmpty(filePath)) {
            ProfileActivity.setPhotoFile(activity, new File(filePath));
            Logger.e("mCurrentSelectFile ", "- " + ProfileActivity.getPhotoFile(activity));
            PermissionHelper.getInstance().processPhoto(activity, new PhotoItem(filePath, System.currentTimeMillis()));
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_select_file), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelled() {
        Toast.makeText(activity, activity.getString(R.string.error_select_file), Toast.LENGTH_LONG).show();
    }
}
