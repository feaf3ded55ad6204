/*
 * Dialog button handler for PollActivity. Only a tap on the positive button asks for the
 * external-storage write permission. Request code 102 is handed back with the result to the
 * activity's permission result callback.
 */
package app.lanvodex;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.quiz.PollActivity;
import com.norvirex.fcl.R;

public class PollPermissionListener implements View.OnClickListener {

    public final PollActivity activity;
    public PollPermissionListener(PollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 102);
        }
    }
}
