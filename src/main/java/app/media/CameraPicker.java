package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Takes a photo with the device's camera app into a file of the app's cache and reports its path.
 * The path survives the activity being recreated while the camera is open (saveState and
 * restoreState).
 */
public class CameraPicker {
    public interface ImageListener {
        void onImageSelected(String localPath);

        void onCancelled();
    }

    /**
     * Next to the gallery's 1793, so ImagePicker can hand every result to both pickers.
     */
    public static final int REQUEST_CODE = 1794;
    private static final String KEY_PHOTO_PATH = "camera_picker_photo_path";

    public ImageListener listener;
    public String photoPath;

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    public void startCamera(Activity activity) {
        Intent intent = createCaptureIntent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public void startCamera(Fragment fragment) {
        Intent intent = createCaptureIntent(fragment.requireContext());
        if (intent != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * The camera app writes into a new cache file shared through the app's FileProvider; null
     * (and a cancel) when the device has no camera app.
     */
    public final Intent createCaptureIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (listener != null) {
                listener.onCancelled();
            }
            return null;
        }
        File photo = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && photoPath != null && new File(photoPath).exists()) {
            listener.onImageSelected(photoPath);
        } else {
            listener.onCancelled();
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putString(KEY_PHOTO_PATH, photoPath);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PHOTO_PATH)) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
    }
}
