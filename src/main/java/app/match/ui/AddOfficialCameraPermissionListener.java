/*
 * Click handler for a dialog's buttons that asks for the camera permission when the positive
 * button is pressed; clicks on any other button do nothing here.
 */
package app.match.ui;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.norvirex.norvirex.matches.AddNewOfficialActivity;
import com.norvirex.fcl.R;

public class AddOfficialCameraPermissionListener implements android.view.View.OnClickListener {

    public final AddNewOfficialActivity activity;

    public AddOfficialCameraPermissionListener(AddNewOfficialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            // The user's answer reaches the activity's onRequestPermissionsResult with request
            // code 1.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }
}
