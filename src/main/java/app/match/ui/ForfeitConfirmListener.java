/*
 * Confirms a forfeit on the innings screen. The batting match detail is marked forfeited, its
 * start and end times are set to now, and it is saved through the shared app manager before the
 * flow continues. With a network it starts the innings; without one it warns the user and resumes
 * the follow-on flow.
 */
package app.match.ui;

import android.app.Activity;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ForfeitConfirmListener implements View.OnClickListener {
    public final StartInningsActivity activity;

    public ForfeitConfirmListener(StartInningsActivity startInningsActivity) {
        this.activity = startInningsActivity;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the positive button do nothing.
        if (view.getId() == R.id.btnPositive) {

            activity.batMatchDetail.setIsForfeited(1);
            activity.batMatchDetail.setInningEndTime(AppUtils.getCurrentDateTime());
            activity.batMatchDetail.setInningStartTime(AppUtils.getCurrentDateTime());

            NorviRex.getInstance();
            // The save happens before the network check, so the forfeit is stored on both paths.
            NorviRex.appManager.updateMatchDetail(this.activity.batMatchDetail.getPkMatchDetId(), this.activity.batMatchDetail.getContentValues());
            if (AppUtils.isNetworkAvailable(this.activity)) {
                StartInningsActivity.startInningsFromReceiver(this.activity);
            } else {
                // The offline path still moves on, after a long no-internet toast.
                Activity inningsActivity = this.activity;
                AppUtils.showToast(inningsActivity, inningsActivity.getString(R.string.alert_no_internet_found), 1, false);
                StartInningsActivity.resumeFollowOnFromReceiver(this.activity);
            }
        }
    }
}
