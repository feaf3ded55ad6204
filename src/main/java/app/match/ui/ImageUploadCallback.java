/*
 * Receives the cropper's result for a team logo and updates the fragment. Every result first
 * clears the fragment's logo file, which ImagePickCallback sets before cropping. A success with a
 * non-empty URI records the URI's path as the image path, marks the logo as pending, shows the
 * preview and relabels the overlay button. A success without a URI falls back to a placeholder,
 * and the two illegal-file errors show a toast.
 */
package app.match.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;
import com.norvirex.fcl.R;

import java.io.File;

import app.media.ImageCropper;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class ImageUploadCallback implements ImageCropper.CropListener {

    public final AddOrSearchTeamFragment fragment;

    public ImageUploadCallback(AddOrSearchTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCropResult(ImageCropper.CropResult result, File croppedFile,
                               File originalFile, Uri fileURL) {
        // Cleared for every outcome, including errors and results not matched below.
        AddOrSearchTeamFragment.setLogoFile(fragment, null);
        if (result == ImageCropper.CropResult.success) {

            if (fileURL != null && !AppUtils.isEmptyString(fileURL.toString())) {
                AddOrSearchTeamFragment.setImagePath(fragment, fileURL.getPath());
                AddOrSearchTeamFragment.setLogoPending(fragment, true);
                Logger.e("logoImagePath", "= " + AddOrSearchTeamFragment.getImagePath(fragment));
                fragment.imgVTeamProfilePicture.setVisibility(View.VISIBLE);
                fragment.tvCircleOverlayButton.setText(fragment.getString(R.string.btn_edit));
                AppUtils.loadImage(fragment.getActivity(), fileURL, fragment.imgVTeamProfilePicture, true, true);
            } else {
                // Only the background changes here; the image view's visibility and the button
                // text keep their current state.
                fragment.imgVTeamProfilePicture.setBackgroundResource(R.drawable.ic_placeholder_player);

            }
        } else if (result == ImageCropper.CropResult.error_illegal_input_file) {
            Toast.makeText(fragment.getActivity(), "input file error", Toast.LENGTH_LONG).show();
        } else if (result == ImageCropper.CropResult.error_illegal_out_file) {
            Toast.makeText(fragment.getActivity(), "output file error", Toast.LENGTH_LONG).show();
        }
    }

}
