/*
 * Filter button handler on NewsFeedActivity for the tournament screen. Logged-out users on the
 * pager's first page get a login prompt, and the tab numbered 3 gets a not-applicable message.
 * Every other case opens the tournament fragment's filter dialog.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

/**
 * Click listener that opens the tournament home filter
 */
public class TournamentFilterClickListener implements View.OnClickListener {
    public final NewsFeedActivity activity;

    public TournamentFilterClickListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When pagerTournament is null, the login check is skipped and control falls through to
        // the tab test.
        if (activity.tournamentFragment.pagerTournament != null
                && activity.tournamentFragment.pagerTournament.getCurrentItem() == 0
                && NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, false);
        } else {
            if (activity.tournamentFragment.selectedTab == 3) {
                AppUtils.showToast(activity, activity.getString(R.string.filter_is_not_applicable_here), 3, false);
            } else {
                activity.tournamentFragment.openFilterDialog();
            }
        }
    }
}
