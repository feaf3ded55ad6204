/*
 * Drawer listener for the news feed activity. Opening the drawer logs an analytics event each
 * time. For a logged-in user it also refreshes profile progress and sets the Pro or Free label and
 * the toolbar logo. Closing the drawer hides the navigation sub-panel, and slide and state changes
 * are ignored.
 */
package app.newsfeed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;

public class NewsFeedDrawerListener implements DrawerLayout.DrawerListener {
    public final NewsFeedActivity activity;

    public NewsFeedDrawerListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        try {
            // Analytics failures are caught and printed, so they cannot stop the profile and label
            // updates below.
            AnalyticsHelper.getInstance(activity).logEventWithParams("Standard_Menu_Open", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!NorviRex.getInstance().isLoggedOut()) {
            // The is_update_profile flag is cleared before the fetch, so a profile change causes
            // one fetch. Later opens take the else branch until the flag is set again.
            if (PrefsHelper.getPrefs(activity, PrefKeys.userPrefs).getBoolean("is_update_profile", false)) {
                PrefsHelper.getPrefs(activity, PrefKeys.userPrefs).putBoolean("is_update_profile", false);
                NewsFeedActivity.fetchPlayerProgress(activity, true);
            } else {
                // Progress is refreshed only while it is below 100, so a complete profile skips
                // the call.
                if (activity.profileProgress < 100) {
                    NewsFeedActivity.updateProfileProgress(activity);
                }
            }
            NewsFeedActivity.getUserTypeText(activity).setVisibility(View.VISIBLE);
            // Only an getIsPro value of exactly 1 counts as Pro; any other value shows the Free
            // label, the white border and the standard logo.
            if (NorviRex.getInstance().getCurrentUser().getIsPro() == 1) {
                NewsFeedActivity.getUserTypeText(activity).setText("Pro User");
                NewsFeedActivity.getUserTypeText(activity).setBackgroundResource(R.drawable.round_corner_green_background);
                activity.toolbar.setLogo(R.drawable.norvirex_pro_modal_logo);
            } else {
                NewsFeedActivity.getUserTypeText(activity).setText("Free User");
                NewsFeedActivity.getUserTypeText(activity).setBackgroundResource(R.drawable.border_white);
                activity.toolbar.setLogo(R.drawable.norvirex_logo);
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.navigationSub.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
