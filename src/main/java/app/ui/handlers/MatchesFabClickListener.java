/*
 * Handles the floating action button on the matches screen. On the first page a logged-out user
 * gets a login toast. Every other case opens the add options, including other pages while logged
 * out.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

/**
 * FAB click listener
 */
public class MatchesFabClickListener implements View.OnClickListener {
    public final MatchesActivity activity;

    public MatchesFabClickListener(MatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // the first tab needs a logged in user
        if ((activity.viewPager.getCurrentItem() == 0 && NorviRex.getInstance()
                .isLoggedOut())) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg),
                    3, false);
        } else {
            // Also reached on any page other than the first when no user is logged in.
            activity.openAddOptions();
        }
    }
}
