/*
 * Receives the result of an image picker and hands the chosen file to the media uploader: the path
 * is stored on the uploader as a File, logged, and passed to its upload-with-dialog method. A null
 * or empty path and a cancelled pick both end in the same error toast.
 */
package app.scorecard.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import com.norvirex.fcl.R;

import java.io.File;

import app.media.ImagePicker;

public class FilePickerCallback implements ImagePicker.ImageListener {

    private final MediaUploader fragment;

    public FilePickerCallback(MediaUploader fragment) {
        this.fragment = fragment;
    }

    @Override public void onImageSelected(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The upload reads the path back from the uploader, so the file must be stored first.
            fragment.setVideoFile(new File(path));
            com.orhanobut.logger.Logger.e("mCurrentSelectFile - " + fragment.getVideoFile().getPath(), new Object[0]);
            fragment.uploadMediaWithDialog(fragment.getVideoFile().getPath());
        } else {
            Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_select_file), Toast.LENGTH_LONG).show();
        }
    }

    @Override public void onCancelled() {
        Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_select_file), Toast.LENGTH_LONG).show();
    }
}
