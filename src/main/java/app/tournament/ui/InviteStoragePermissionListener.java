/*
 * Requests write-external-storage permission when the clicked view is btnPositive. A click from
 * any other view id falls through the switch and does nothing.
 */
package app.tournament.ui;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.fcl.R;

public class InviteStoragePermissionListener implements View.OnClickListener {

    public final InviteFriendsActivity activity;

    public InviteStoragePermissionListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPositive:

                // Request code 1 identifies this request in the activity's permission-result
                // callback.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                break;
        }
    }
}
