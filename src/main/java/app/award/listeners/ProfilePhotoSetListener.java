/*
 * Receives a photo chosen through the image picker and shows it in the activity's profile photo
 * view. It uses the resized file path, not the picked uri.
 */
package app.award.listeners;

import android.net.Uri;

import com.norvirex.norvirex.login.ChoosePhotoActivity;

import com.norvirex.android.util.AppUtils;
import app.media.ImagePicker;

public class ProfilePhotoSetListener implements ImagePicker.PhotoPickListener {
    public final ChoosePhotoActivity activity;

    public ProfilePhotoSetListener(ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoPicked(final Uri uri, String resizePath) {
        AppUtils.setImageFromPath(resizePath, activity.imgProfilePhoto);
    }
}
