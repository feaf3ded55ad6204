/*
 * Applies the image cropper's result to the registration activity, sending a successful crop to
 * the logo slot or the cover slot depending on isLogoSelection. For the chosen slot it sets the
 * upload flag, records the path taken from the uri and shows the image in that slot's view. For
 * the cover it also hides the cover layout and shows the gallery icon background. Input-file and
 * output-file errors show a toast, and any other result changes nothing beyond clearing the
 * selected file.
 */
package app.tournament.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.fcl.R;

import java.io.File;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;
import app.media.ImageCropper;

public class ImageCropCallback implements ImageCropper.CropListener {
    public final TournamentRegistrationActivity activity;

    public ImageCropCallback(TournamentRegistrationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCropResult(final ImageCropper.CropResult result, File sourceFile, File destFile, final Uri uri) {
        // The selected source file is cleared before the result is checked, so it is reset on
        // success and on every error alike.
        TournamentRegistrationActivity.setCurrentSelectFile(activity,(File) null);
        if (result == ImageCropper.CropResult.success) {

            if (uri != null && !AppUtils.isEmptyString(uri.toString())) {
                // Logs the logo path held before this result is applied, not the new uri.
                Logger.logDetail("imagePath", "= " + activity.logoPath);
                if (TournamentRegistrationActivity.isLogoSelection(activity)) {
                    activity.isLogoUpload = true;
                    activity.logoPath = uri.getPath();
                    activity.imgCircleIcon.setVisibility(View.VISIBLE);
                    AppUtils.loadImageUri(activity, uri, activity.imgCircleIcon, true, true);
                } else {
                    activity.isCoverUpload = true;
                    activity.coverPath = uri.getPath();
                    activity.imgVProfilePicture.setVisibility(View.VISIBLE);
                    AppUtils.loadImageUri(activity, uri, activity.imgVProfilePicture, true, true);
                    activity.llCover.setVisibility(View.GONE);
                    activity.rlGalleryIconBackgroundCover.setVisibility(View.VISIBLE);
                }
            } else {
                // A success with a null or empty uri sets the placeholder as the cover view's
                // background, even when the logo was being chosen.
                activity.imgVProfilePicture.setBackgroundResource(R.drawable.ic_placeholder_player);
            }
        } else if (result == ImageCropper.CropResult.error_illegal_input_file) {
            Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show();
        } else if (result == ImageCropper.CropResult.error_illegal_out_file) {
            Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show();
        }
    }
}
