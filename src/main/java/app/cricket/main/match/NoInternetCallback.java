package app.cricket.main.match;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.fcl.R;

/**
 * Buttons of the "no internet" dialog shown when a match ends offline. "OK, minimise" sends the
 * app to the home screen and leaves this screen as it is; "Try Again Now" asks to end the match
 * again with the same result, which syncs once a connection is there.
 */
public class NoInternetCallback implements View.OnClickListener {
    public final StartInningsActivity activity;
    public final String endFixuredMatchReason;
    public final String winBy;

    public NoInternetCallback(StartInningsActivity activity, String endFixuredMatchReason, String winBy) {
        this.activity = activity;
        this.endFixuredMatchReason = endFixuredMatchReason;
        this.winBy = winBy;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(startMain);
        } else if (view.getId() == R.id.btnNegative) {
            activity.onEndMatchRequested(endFixuredMatchReason, winBy, activity.winTeamDetailId);
        }
    }
}
