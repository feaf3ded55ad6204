/*
 * Receives the outcome of cropping a team logo and applies it to the edit screen. On success with
 * a non-empty uri it stores the uri's path as the image path, sets logoChanged so
 * TeamUpdateCallback will upload the logo, and shows the image. A success without a uri shows the
 * placeholder instead, and input or output file errors show a toast.
 */
package app.award.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.norvirex.fcl.R;

import java.io.File;

import com.norvirex.android.util.AppUtils;
import app.media.ImageCropper;
import com.orhanobut.logger.Logger;

public class TeamImageResultListener implements ImageCropper.CropListener {
    public final EditTeamProfileActivity activity;

    public TeamImageResultListener(EditTeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropResult(ImageCropper.CropResult result, File input, File output, Uri uri) {
        // The pending photo file is cleared before the result is checked, so it is null after any
        // outcome, including errors.
        EditTeamProfileActivity.setPhotoFile(activity, null);
        if (result == ImageCropper.CropResult.success) {
            if (uri != null && !AppUtils.isEmptyString(uri.toString())) {
                EditTeamProfileActivity.setImagePath(activity, uri.getPath());
                activity.logoChanged = true;
                Logger.e("imagePath", "= " + EditTeamProfileActivity.getImagePath(activity));
                activity.imgVTeamProfilePicture.setVisibility(View.VISIBLE);
                AppUtils.loadImage(activity, uri, activity.imgVTeamProfilePicture, true, true);
            } else {
                activity.imgVTeamProfilePicture.setBackgroundResource(R.drawable.ic_placeholder_player);
            }
        } else if (result == ImageCropper.CropResult.error_illegal_input_file) {
            Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show();
        } else if (result == ImageCropper.CropResult.error_illegal_out_file) {
            Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show();
        }
    }
}
