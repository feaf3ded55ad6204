/*
 * Receives the image picked for a new player's photo and sends it on to cropping. A non-empty path
 * is stored as the fragment's photo file and cropped through the fragment's photo helper. An empty
 * path or a cancelled pick shows the same error toast.
 */
package app.match.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.norvirex.norvirex.matches.AddPlayerFragment;

import java.io.File;

import app.media.ImagePicker;
import app.logging.Logger;

public class PlayerImageSelectCallback implements ImagePicker.ImageListener {

    public final AddPlayerFragment fragment;

    public PlayerImageSelectCallback(AddPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSelected(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // cropImage reads the file back from the fragment, so it must be stored before that
            // call.
            AddPlayerFragment.setPhotoFile(fragment, new File(imagePath));
            Logger.info("mCurrentSelectFile ", "- " + AddPlayerFragment.getPhotoFile(fragment));
            // Crop limits are set before cropImage: at most 800 by 800, square, and cut to a
            // circle.
            AddPlayerFragment.getPhotoHelper(fragment).setOutputSize(800, 800);
            AddPlayerFragment.getPhotoHelper(fragment).setAspectRatio(1, 1);
            AddPlayerFragment.getPhotoHelper(fragment).setCircleCrop(true);

            AddPlayerFragment.getPhotoHelper(fragment).cropImage(AddPlayerFragment.getPhotoFile(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), "select image file error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelled() {
        Toast.makeText(fragment.getActivity(), "select image file error", Toast.LENGTH_LONG).show();
    }
}
