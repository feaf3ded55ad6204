/*
 * Receives the outcome of an image pick for EditTeamProfileActivity. A non-empty path is stored as
 * the activity's current file and sent to the activity's cropper, set up for a square output. An
 * empty path or a cancelled pick shows an error toast instead.
 */
package app.award.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import app.media.ImagePicker;
import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.orhanobut.logger.Logger;

import java.io.File;

public class TeamImagePickCallback implements ImagePicker.ImageListener {
    public final EditTeamProfileActivity activity;

    public TeamImagePickCallback(final EditTeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(String path) {

        if (!TextUtils.isEmpty(path)) {
            EditTeamProfileActivity.setCurrentSelectFile(activity, new File(path));
            Logger.d("mCurrentSelectFile ", "- " + EditTeamProfileActivity.getCurrentSelectFile(activity));
            // Size, aspect ratio and scaling are set before cropImage so the crop uses them: an
            // 800 by 800 output at a 1:1 ratio.
            EditTeamProfileActivity.getCropper(activity).setOutputSize(800, 800);
            EditTeamProfileActivity.getCropper(activity).setAspectRatio(1, 1);
            EditTeamProfileActivity.getCropper(activity).setScaleEnabled(true);
            EditTeamProfileActivity.getCropper(activity).cropImage(EditTeamProfileActivity.getCurrentSelectFile(activity));
        } else {
            // An empty or null path is treated like a cancel, with the same toast and no file
            // stored.
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelled() {
        Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show();
    }
}
