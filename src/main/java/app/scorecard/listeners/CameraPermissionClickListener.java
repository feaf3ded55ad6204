/*
 * Dialog button handler for the media uploader. Only the positive button asks the system for
 * camera permission on the uploader's activity.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.fcl.R;

import androidx.core.app.ActivityCompat;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final MediaUploader owner;

    public CameraPermissionClickListener(MediaUploader mediaUploader) {
        this.owner = mediaUploader;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            // The answer returns to that activity's permission result callback with request code
            // 23.
            ActivityCompat.requestPermissions(this.owner.activity, new String[]{"android.permission.CAMERA"}, 23);
        }
    }
}
