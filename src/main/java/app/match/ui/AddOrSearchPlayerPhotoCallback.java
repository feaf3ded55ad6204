/*
 * Handles the result of cropping a player photo in the add-or-search player form. The fragment's
 * pending photo file is cleared first, whatever the outcome. A success with a usable uri stores
 * its path in the fragment and loads the image into the profile picture view. A success without a
 * uri shows the placeholder, and the two illegal-file errors each show a long toast.
 */
package app.match.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;
import com.norvirex.fcl.R;

import java.io.File;

import app.logging.Logger;
import app.media.ImageCropper;
import com.norvirex.android.util.AppUtils;

public class AddOrSearchPlayerPhotoCallback implements ImageCropper.CropListener {
    public final AddOrSearchPlayerFragment playerFragment;

    public AddOrSearchPlayerPhotoCallback(AddOrSearchPlayerFragment addOrSearchPlayerFragment) {
        this.playerFragment = addOrSearchPlayerFragment;
    }

    @Override
    public void onCropResult(ImageCropper.CropResult cropResult, File file, File file2, Uri uri) {
        // Runs before the result is checked, so the pending photo file is cleared on errors too.
        AddOrSearchPlayerFragment.setPhotoFile(this.playerFragment, null);
        if (cropResult == ImageCropper.CropResult.success) {
            // A success with a null or empty uri falls back to the placeholder background and
            // returns without changing the stored image path.
            if (uri == null || AppUtils.isEmptyString(uri.toString())) {
                this.playerFragment.imgVPlayerProfilePicture.setBackgroundResource(R.drawable.ic_placeholder_player);
                return;
            }
            AddOrSearchPlayerFragment.setImagePath(this.playerFragment, uri.getPath());
            Logger.logTagged("imagePath", "= " + AddOrSearchPlayerFragment.getImagePath(this.playerFragment));
            this.playerFragment.imgVPlayerProfilePicture.setVisibility(View.VISIBLE);
            AppUtils.loadImageFromUri(this.playerFragment.getActivity(), uri, this.playerFragment.imgVPlayerProfilePicture, true, true);
        } else if (cropResult == ImageCropper.CropResult.error_illegal_input_file) {
            // The literal 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(this.playerFragment.getActivity(), "input file error", 1).show();
        } else if (cropResult == ImageCropper.CropResult.error_illegal_out_file) {
            Toast.makeText(this.playerFragment.getActivity(), "output file error", 1).show();
        }
    }
}
