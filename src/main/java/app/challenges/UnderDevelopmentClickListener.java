/*
 * Click listener for features not yet offered. Each click shows the under-development message
 * through AppUtils and changes no state.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class UnderDevelopmentClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;

    public UnderDevelopmentClickListener(TeamDetailProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showMessage(activity, activity.getString(R.string.msg_under_development), 3, false);
    }
}
