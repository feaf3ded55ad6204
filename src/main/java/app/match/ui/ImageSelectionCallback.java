/*
 * Receives the outcome of an image pick for AddOrSearchPlayerFragment. A nonempty path is stored
 * as the fragment's photo file and then handed to the fragment's search helper for cropping, with
 * the crop settings applied first. An empty path or a cancelled pick shows the same long error
 * toast.
 */
package app.match.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;

import java.io.File;

import app.logging.Logger;
import app.media.ImagePicker;

public class ImageSelectionCallback implements ImagePicker.ImageListener {
    public final AddOrSearchPlayerFragment fragment;

    public ImageSelectionCallback(AddOrSearchPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSelected(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The photo file is set before cropping because cropImage is passed the value read
            // back through getPhotoFile.
            AddOrSearchPlayerFragment.setPhotoFile(fragment, new File(path));
            Logger.logWithTag("mCurrentSelectFile ", "- " + AddOrSearchPlayerFragment.getPhotoFile(fragment));

            // crop the picked image to a square of at most 800x800
            AddOrSearchPlayerFragment.getSearchHelper(fragment).setOutputSize(800, 800);
            AddOrSearchPlayerFragment.getSearchHelper(fragment).setAspectRatio(1, 1);
            AddOrSearchPlayerFragment.getSearchHelper(fragment).setScaleEnabled(true);
            AddOrSearchPlayerFragment.getSearchHelper(fragment).cropImage(AddOrSearchPlayerFragment.getPhotoFile(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), "select image file error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelled() {
        // Cancelling is reported to the user the same way as an empty path.
        Toast.makeText(fragment.getActivity(), "select image file error", Toast.LENGTH_LONG).show();
    }

}
