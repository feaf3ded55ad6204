/*
 * Dialog click handler in which only the positive button asks the owner's activity for camera
 * permission, using request code 23; every other button does nothing.
 */
package app.match.ui;

import android.Manifest;
import android.view.View;

import com.norvirex.fcl.R;

public class CameraPermissionClickListener implements View.OnClickListener {

    public final ResumeScoringManager owner;

    public CameraPermissionClickListener(ResumeScoringManager ob) {
        owner = ob;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            owner.activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    23);
        }
    }
}
