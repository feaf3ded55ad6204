/*
 * Click handler for a permission prompt. Only the view with id btnPositive starts the runtime
 * request for external storage write access, using request code 102.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;

    public StoragePermissionClickListener(TeamDetailProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
        }
    }
}
