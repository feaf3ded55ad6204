/*
 * Handles the positive button of a storage prompt by asking the system for WRITE_EXTERNAL_STORAGE
 * on behalf of TournamentMatchesActivity; a click on any other view does nothing.
 */
package app.tournament.ui;

import android.os.Build;
import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final TournamentMatchesActivity activity;

    public StoragePermissionClickListener(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnPositive:
                // Runtime permission requests exist only from API 23 (M); below that, the
                // permission is granted at install, so nothing is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Request code 102 is what the activity's permission result callback receives
                    // to match this request.
                    activity.requestPermissions(
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            102);
                }
                break;
        }
    }
}
