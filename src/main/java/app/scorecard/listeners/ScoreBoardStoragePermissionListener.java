/*
 * Dialog button handler on the scoreboard. The positive button asks for storage write permission,
 * and other buttons do nothing here.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

public class ScoreBoardStoragePermissionListener implements View.OnClickListener {
    public final ScoreBoardActivity activity;

    public ScoreBoardStoragePermissionListener(ScoreBoardActivity scoreBoardActivity) {
        this.activity = scoreBoardActivity;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            // Uses the activity's own requestPermissions, available from Android 6.0, with request
            // code 102.
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
        }
    }
}
