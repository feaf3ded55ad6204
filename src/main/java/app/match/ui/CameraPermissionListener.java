/*
 * Asks the system for camera access for the team player activity when any dialog button is
 * pressed.
 */
package app.match.ui;

import android.Manifest;
import android.content.DialogInterface;

import com.norvirex.norvirex.matches.TeamPlayerActivity;

import androidx.core.app.ActivityCompat;

public class CameraPermissionListener implements DialogInterface.OnClickListener {

    public final TeamPlayerActivity activity;

    public CameraPermissionListener(final TeamPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Request code 7469 identifies this request when the result reaches the activity's
        // permission callback.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                7469);
    }
}
