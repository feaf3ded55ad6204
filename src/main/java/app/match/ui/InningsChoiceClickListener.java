/*
 * Reacts to two dialog buttons by starting the innings activity's sync service. btnNatural always
 * syncs with the first flag true. btnPositive does the same when keepActivity is set; otherwise it
 * syncs with the flag false and sends the user to the home screen.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.fcl.R;

public class InningsChoiceClickListener implements android.view.View.OnClickListener {
    public final EventEndCallback host;
    public final boolean keepActivity;

    public InningsChoiceClickListener(EventEndCallback host, boolean keepActivity) {
        this.host = host;
        this.keepActivity = keepActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNatural:
                StartInningsActivity.startSyncServiceStatic(host.activity, true,
                        0, false);
                break;
            case R.id.btnPositive:
                // keepActivity, fixed at construction, decides whether the user stays in the app
                // or is sent home.
                if (keepActivity) {
                    StartInningsActivity.startSyncServiceStatic(host.activity, true,
                            0, false);
                } else {
                    StartInningsActivity.startSyncServiceStatic(host.activity, false, 0, false);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    // FLAG_ACTIVITY_NEW_TASK lets the home intent start in its own task from this
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.activity.startActivity(intent);
                }
                break;
            // Any other view id is ignored.
            default:
                return;
        }
    }
}
