/*
 * Dialog button handler for storage access. The negative button logs a named event through the
 * score card activity. The positive button asks for storage read and write permission.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SyncStoragePermissionClickListener implements View.OnClickListener {
    /**
     * The request is made on this host, so its permission callback receives code 11, which is not
     * necessarily the score card activity's callback.
     */
    public final AppCompatActivity permissionHost;
    public final MatchScoreCardActivity activity;

    public SyncStoragePermissionClickListener(MatchScoreCardActivity matchScoreCardActivity, AppCompatActivity host) {
        this.activity = matchScoreCardActivity;
        this.permissionHost = host;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNegative) {
            // Declining only logs the event and requests nothing.
            activity.logEvent("sync_fail_file_write_permission_not_granted");
        } else if (id == R.id.btnPositive) {
            ActivityCompat.requestPermissions(this.permissionHost, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 11);
        }
    }
}
