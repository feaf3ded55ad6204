/*
 * Takes the path chosen in the image picker and stores it as the activity's current file. It then
 * sets the activity's cropper to an 800 by 800, 1:1 output with scaling on, and crops the file as
 * a cover unless a logo is being chosen. An empty path, or a cancelled pick, only shows a toast.
 */
package app.tournament.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.fcl.R;

import java.io.File;

import app.logging.Logger;
import app.media.ImagePicker;

public class ImagePickCallback implements ImagePicker.ImageListener {
    public final TournamentRegistrationActivity activity;

    public ImagePickCallback(TournamentRegistrationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onImageSelected(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // The file is stored on the activity before cropping, and the crop reads it back
            // through getCurrentSelectFile.
            TournamentRegistrationActivity.setCurrentSelectFile(activity,new File(filePath));
            Logger.logDetail("mCurrentSelectFile ", "- " + TournamentRegistrationActivity.getCurrentSelectFile(activity));
            // Size, ratio and scale are set again before every crop, so logo and cover crops get
            // the same square 800x800 output.
            TournamentRegistrationActivity.getImageCropper(activity).setOutputSize(800, 800);
            TournamentRegistrationActivity.getImageCropper(activity).setAspectRatio(1, 1);
            TournamentRegistrationActivity.getImageCropper(activity).setScaleEnabled(true);
            // The negated check makes the cover crop the first branch, and the logo crop is the
            // else branch.
            if (!TournamentRegistrationActivity.isLogoSelection(activity)) {
                TournamentRegistrationActivity.getImageCropper(activity).cropCover(TournamentRegistrationActivity.getCurrentSelectFile(activity));
            } else {
                TournamentRegistrationActivity.getImageCropper(activity).cropLogo(TournamentRegistrationActivity.getCurrentSelectFile(activity));
            }
        } else {
            Toast.makeText(activity, "select image file error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelled() {
        Toast.makeText(activity, activity.getString(R.string.error_select_file), Toast.LENGTH_LONG).show();
    }
}
