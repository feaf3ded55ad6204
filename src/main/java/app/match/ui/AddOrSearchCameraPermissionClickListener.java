/*
 * Handles a click on a camera permission prompt: only a tap on the positive button makes the
 * fragment ask the system for the camera permission, using request code 23.
 */
package app.match.ui;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;
import com.norvirex.fcl.R;

public class AddOrSearchCameraPermissionClickListener implements View.OnClickListener {
    public final AddOrSearchPlayerFragment fragment;

    public AddOrSearchCameraPermissionClickListener(AddOrSearchPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 23);
        }
    }
}
