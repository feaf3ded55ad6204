/*
 * Receives the image chosen for a new official's photo. A non-empty path is stored as the
 * activity's photo file and then cropped by its media helper to an 800 by 800 square with scaling
 * on. An empty path or a cancel shows the same error toast.
 */
package app.match.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.norvirex.norvirex.matches.AddNewOfficialActivity;

import java.io.File;

import app.media.ImagePicker;
import com.orhanobut.logger.Logger;

public class OfficialPhotoPickListener implements ImagePicker.ImageListener {
    public final AddNewOfficialActivity activity;

    public OfficialPhotoPickListener(AddNewOfficialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(String path) {
        if (!TextUtils.isEmpty(path)) {
            AddNewOfficialActivity.setPhotoFile(activity, new File(path));
            Logger.e("mCurrentSelectFile ", "- " + AddNewOfficialActivity.getPhotoFile(activity));
            // Crop settings are applied before cropImage so they take effect for this file.
            AddNewOfficialActivity.getMediaHelper(activity).setOutputSize(800, 800);
            AddNewOfficialActivity.getMediaHelper(activity).setAspectRatio(1, 1);
            AddNewOfficialActivity.getMediaHelper(activity).setScaleEnabled(true);
            AddNewOfficialActivity.getMediaHelper(activity).cropImage(AddNewOfficialActivity.getPhotoFile(activity));
        } else {
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A cancel is reported with the same message as an empty path.
     */
    @Override
    public void onCancelled() {
        Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show();
    }
}
