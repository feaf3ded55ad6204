/*
 * Any click shows the activity's under-development message as a toast. The arguments 3 and false
 * are passed unchanged to AppUtils.showToast.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class UnderDevelopmentClickListener implements View.OnClickListener {
    public final PlayerProfileActivity activity;

    public UnderDevelopmentClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showToast(activity, activity.getString(R.string.msg_under_development), 3, false);
    }
}
