/*
 * Click handler for a camera permission prompt in EditPlayerProfileActivity. A tap on the positive
 * button requests the CAMERA permission; other views are ignored.
 */
package app.award.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.norvirex.norvirex.login.EditPlayerProfileActivity;
import com.norvirex.fcl.R;

public class PlayerPermissionClickListener implements View.OnClickListener {
    public final EditPlayerProfileActivity activity;

    public PlayerPermissionClickListener(final EditPlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            // Request code 23 is handed back to the activity's permission-result callback, which
            // uses it to identify this request.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 23);
        }
    }
}
