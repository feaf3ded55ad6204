/*
 * Handles the outcome of cropping an official's photo. Every result first clears the activity's
 * pending photo file. On success, a non-empty cropped Uri is stored as the photo path and shown in
 * the profile image view; a missing one sets the placeholder background. Input and output file
 * errors each show their own toast, and any other result does nothing more.
 */
package app.match.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.matches.AddNewOfficialActivity;
import com.norvirex.fcl.R;

import java.io.File;

import app.media.ImageCropper;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class OfficialUploadListener implements ImageCropper.CropListener {
    public final AddNewOfficialActivity activity;

    public OfficialUploadListener(AddNewOfficialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropResult(ImageCropper.CropResult result, File sourceImg, File croppedImg,
                               Uri croppedPath) {
        // The file is cleared before the result is checked, so even a failed crop drops the file
        // picked earlier.
        AddNewOfficialActivity.setPhotoFile(activity, null);
        if (result == ImageCropper.CropResult.success) {

            if (croppedPath != null && !AppUtils.isEmptyString(croppedPath.toString())) {
                // getPath keeps only the path part of the Uri as the stored photo path.
                AddNewOfficialActivity.setPhotoPath(activity, croppedPath.getPath());
                Logger.e("imagePath", "= " + AddNewOfficialActivity.getPhotoPath(activity));

                activity.imgVPlayerProfilePicture.setVisibility(View.VISIBLE);
                AppUtils.loadImageFromUri(activity, croppedPath, activity.imgVPlayerProfilePicture, true, true);
            } else {
                // Only the background is set here; the view's visibility and any image it already
                // holds are left as they were.
                activity.imgVPlayerProfilePicture.setBackgroundResource(R.drawable.ic_placeholder_player);
            }
        } else if (result == ImageCropper.CropResult.error_illegal_input_file) {
            Toast.makeText(activity, "input file error", Toast.LENGTH_LONG).show();
        } else if (result
                == ImageCropper.CropResult.error_illegal_out_file) {
            Toast.makeText(activity, "output file error", Toast.LENGTH_LONG).show();
        }
    }
}
