/*
 * Dialog button handler for QuizResultActivity. A tap on the positive button asks for the
 * external-storage write permission under request code 102, which comes back to the activity's
 * permission result callback. Other buttons do nothing.
 */
package app.lanvodex;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.quiz.QuizResultActivity;
import com.norvirex.fcl.R;

public class QuizResultPermissionListener implements View.OnClickListener {

    public final QuizResultActivity activity;
    public QuizResultPermissionListener(QuizResultActivity activity) {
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
