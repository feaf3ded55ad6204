/*
 * Click handler that asks for permission to write to external storage, using request code 102,
 * when the positive button is clicked; clicks on other views are ignored.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.fcl.R;

public class PlayerProfilePermissionClickListener implements View.OnClickListener {
    public final PlayerProfileActivity activity;

    public PlayerProfilePermissionClickListener(final PlayerProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            // The answer comes back to the activity's onRequestPermissionsResult with request code
            // 102, so that handler must check for the same code.
            activity.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 102);
        }
    }
}
