/*
 * Positive-button handler for the camera permission prompt on the team screen. It requests the
 * camera permission with code 23 through the fragment's hosting activity, so the result is
 * reported to that activity rather than to the fragment.
 */
package app.match.ui;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;
import com.norvirex.fcl.R;

public class CameraPermissionTeamListener implements View.OnClickListener {
    public final AddOrSearchTeamFragment fragment;

    public CameraPermissionTeamListener(AddOrSearchTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CAMERA}, 23);
        }
    }
}
