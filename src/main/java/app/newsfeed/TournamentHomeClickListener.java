/*
 * Filter click handler for the matches screen. When the main view pager is on its first page and
 * the user is logged out, it shows a login prompt; otherwise it calls onFilterClicked on the
 * matches fragment.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

/**
 * Click listener that opens the matches filter.
 */
public class TournamentHomeClickListener implements View.OnClickListener {
    public final NewsFeedActivity activity;

    public TournamentHomeClickListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Logged-out users on any page other than 0 still reach the filter.
        if (activity.viewPager.getCurrentItem() == 0
                && NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, false);
        } else {
            activity.matchesFragment.onFilterClicked();
        }
    }
}
