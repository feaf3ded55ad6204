/*
 * Receives the path picked from the image picker on the profile edit screen. It stores the path as
 * the activity's photo file and starts a square crop of that file through the activity's media
 * picker. An empty path or a cancelled pick shows an error toast instead.
 */
package app.award.listeners;

import android.widget.Toast;

import com.norvirex.norvirex.login.EditPlayerProfileActivity;

import com.norvirex.android.util.AppUtils;
import app.media.ImagePicker;

import java.io.File;

public class EditProfileImageListener implements ImagePicker.ImageListener {
    public final EditPlayerProfileActivity activity;

    public EditProfileImageListener(final EditPlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(String imagePath) {
        if (!AppUtils.isEmptyString(imagePath)) {
            // The file is stored on the activity before cropping starts, and cropImage reads it
            // back through getPhotoFile.
            EditPlayerProfileActivity.setPhotoFile(activity, new File(imagePath));
            com.orhanobut.logger.Logger.e("mCurrentSelectFile ", "- " + EditPlayerProfileActivity.getPhotoFile(activity));
            // An output size of 800 by 800 and an aspect ratio of 1:1 give a square crop; these
            // settings are applied before cropImage is called.
            EditPlayerProfileActivity.getMediaPicker(activity).setOutputSize(800, 800);
            EditPlayerProfileActivity.getMediaPicker(activity).setAspectRatio(1, 1);
            EditPlayerProfileActivity.getMediaPicker(activity).setScaleEnabled(true);
            EditPlayerProfileActivity.getMediaPicker(activity).cropImage(EditPlayerProfileActivity.getPhotoFile(activity));
        } else {
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelled() {
        // Cancelling shows the same message as an empty path.
        Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show();
    }
}
