package app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvirex.squarecamera.stickercamera.app.camera.ui.PhotoProcessActivity;
import com.norvirex.squarecamera.stickercamera.app.model.PhotoItem;

import java.io.File;

/**
 * Starts the photo flow of the profile screens and checks the permissions it needs. The flow ends
 * in PhotoProcessActivity, which stores the chosen photo's path under PrefKeys.USER_IMAGE_PATH;
 * the screens read it back in onResume.
 */
public class PermissionHelper {
    /** Request code of the photo pick. */
    public static final int REQUEST_PICK = 9162;

    private static PermissionHelper instance;

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /** Opens the photo flow: the user picks a photo, its path is stored for the caller. */
    public void start(Context context) {
        Intent intent = new Intent(context, PhotoProcessActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands a photo that is already on the device to the flow, which stores its path. */
    public void processPhoto(Activity activity, PhotoItem photo) {
        Intent intent = new Intent(activity, PhotoProcessActivity.class);
        intent.setData(Uri.fromFile(new File(photo.getImageUri())));
        activity.startActivity(intent);
    }

    public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
