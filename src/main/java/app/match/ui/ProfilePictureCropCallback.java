/*
 * Handles the result of cropping a new player's photo. The pending photo file is cleared on every
 * result. On success with a save URI, its path becomes the fragment's image path and the image is
 * shown in the profile picture view; success without a URI shows the placeholder instead. Input
 * and output file errors show toasts, and any other result is ignored.
 */
package app.match.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.matches.AddPlayerFragment;
import com.norvirex.fcl.R;

import java.io.File;

import com.norvirex.android.util.AppUtils;
import app.media.ImageCropper;
import app.logging.Logger;

public class ProfilePictureCropCallback implements ImageCropper.CropListener {

    public final AddPlayerFragment fragment;

    public ProfilePictureCropCallback(AddPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCropResult(final ImageCropper.CropResult cropResult, File inputFile, File outputFile, Uri saveUri) {
        AddPlayerFragment.setPhotoFile(fragment, null);
        if (cropResult == ImageCropper.CropResult.success) {
            // A null or empty URI string leaves imagePath unset and falls through to the
            // placeholder.
            if (saveUri != null && !AppUtils.isNullOrEmpty(saveUri.toString())) {
                AddPlayerFragment.setImagePath(fragment, saveUri.getPath());
                Logger.info("imagePath", "= " + AddPlayerFragment.getImagePath(fragment));
                fragment.imgVPlayerProfilePicture.setVisibility(View.VISIBLE);
                AppUtils.loadImage(fragment.getActivity(), saveUri, fragment.imgVPlayerProfilePicture, true, true);
            } else {
                fragment.imgVPlayerProfilePicture.setBackgroundResource(R.drawable.ic_placeholder_player);
            }
        } else if (cropResult == ImageCropper.CropResult.error_illegal_input_file) {
            Toast.makeText(fragment.getActivity(), "input file error", Toast.LENGTH_LONG).show();
        } else if (cropResult == ImageCropper.CropResult.error_illegal_out_file) {
            Toast.makeText(fragment.getActivity(), "output file error", Toast.LENGTH_LONG).show();
        }
    }
}
