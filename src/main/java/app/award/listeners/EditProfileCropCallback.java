/*
 * Receives the outcome of an image crop on the profile edit screen. A successful crop with a
 * non-empty URI stores that path and shows the image in the profile picture view. A successful
 * crop without a usable URI sets a placeholder background instead. Input or output file errors
 * show a long toast.
 */
package app.award.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.login.EditPlayerProfileActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.media.ImageCropper;

import java.io.File;

public class EditProfileCropCallback implements ImageCropper.CropListener {
    public final EditPlayerProfileActivity activity;

    public EditProfileCropCallback(final EditPlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropResult(ImageCropper.CropResult cropResult, File sourceFile, File outputFile, Uri imagePath) {
        // The picked source file is cleared for every crop result, including errors, before the
        // result is examined.
        EditPlayerProfileActivity.setPhotoFile(activity, (File) null);
        if (cropResult == ImageCropper.CropResult.success) {
            if (imagePath != null && !AppUtils.isEmptyString(imagePath.toString())) {
                // This stores only the path part of the URI, not its full string form.
                EditPlayerProfileActivity.setPhotoPath(activity, imagePath.getPath());
                com.orhanobut.logger.Logger.e("imagePath", "= " + EditPlayerProfileActivity.getPhotoPath(activity));
                activity.imgVPlayerProfilePicture.setVisibility(View.VISIBLE);
                AppUtils.loadImage(activity, imagePath, activity.imgVPlayerProfilePicture, true, true);
            } else {
                // This sets the background rather than the image and does not change the view's
                // visibility.
                activity.imgVPlayerProfilePicture.setBackgroundResource(R.drawable.ic_placeholder_player);
            }
        } else if (cropResult == ImageCropper.CropResult.error_illegal_input_file) {
            Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show();
        } else if (cropResult == ImageCropper.CropResult.error_illegal_out_file) {
            Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show();
        }
    }
}
