/*
 * Handles the result of picking an image for a team logo. A non-empty path is stored as the
 * fragment's logo file and then handed to the fragment's file selector for cropping. An empty path
 * and a cancelled pick both end in an error toast. Each branch first checks that the fragment
 * still has an activity, so nothing is shown once it is detached.
 */
package app.match.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;

import java.io.File;

import app.media.ImagePicker;
import com.orhanobut.logger.Logger;

public class ImagePickCallback implements ImagePicker.ImageListener {
    public final AddOrSearchTeamFragment fragment;

    public ImagePickCallback(AddOrSearchTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSelected(String imagePath) {

        if (!TextUtils.isEmpty(imagePath) && fragment.getActivity() != null) {
            AddOrSearchTeamFragment.setLogoFile(fragment, new File(imagePath));

            Logger.e("mCurrentSelectFile ", "- " + AddOrSearchTeamFragment.getLogoFile(fragment));
            // These crop settings must be applied before cropImage. They give an 800 by 800 square
            // output with scaling allowed.
            AddOrSearchTeamFragment.getFileSelector(fragment).setOutputSize(800, 800);
            AddOrSearchTeamFragment.getFileSelector(fragment).setAspectRatio(1, 1);
            AddOrSearchTeamFragment.getFileSelector(fragment).setScaleEnabled(true);
            AddOrSearchTeamFragment.getFileSelector(fragment).cropImage(AddOrSearchTeamFragment.getLogoFile(fragment));
        } else {
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), "select image file error", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCancelled() {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "select image file error", Toast.LENGTH_LONG).show();
        }
    }
}
