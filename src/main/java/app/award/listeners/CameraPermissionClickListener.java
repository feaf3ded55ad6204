/*
 * Click handler for a dialog that asks for the camera permission when its positive button is
 * clicked, using request code 23, which the activity's permission result callback receives. Clicks
 * on any other view do nothing.
 */
package app.award.listeners;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.norvirex.fcl.R;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final EditTeamProfileActivity activity;

    public CameraPermissionClickListener(EditTeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPositive) {
            androidx.core.app.ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    23);
        }
    }
}
