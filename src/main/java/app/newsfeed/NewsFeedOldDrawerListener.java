/*
 * Drawer listener for the old news feed activity. Opening the drawer logs an analytics event. For
 * a logged-in user it also either refreshes profile data or prompts them to complete the profile,
 * then sets the pro or free labels and the toolbar logo. Closing the drawer hides the sub
 * navigation view, and slide and state changes are ignored.
 */
package app.newsfeed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import app.ui.handlers.AnalyticsHelper;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class NewsFeedOldDrawerListener implements DrawerLayout.DrawerListener {
    public final NewsFeedActivityOld activity;

    public NewsFeedOldDrawerListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View view, float v) {
    }

    @Override
    public void onDrawerOpened(View view) {
        // An exception from analytics is caught so the profile updates below still run.
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("Standard_Menu_Open");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A logged-out user gets only the analytics event, and the labels and logo stay as they
        // are.
        if (!NorviRex.getInstance().isLoggedOut()) {
            // The flag is cleared before the refresh, so each time the flag is set the refresh
            // runs only once. While the flag is set, the complete-profile prompt is skipped for
            // that opening.
            if (PrefsHelper.getPreferences(activity, PrefKeys.APP_PREFS).getBoolean("is_update_profile", false)) {
                PrefsHelper.getPreferences(activity, PrefKeys.APP_PREFS).putBoolean("is_update_profile", false);
                NewsFeedActivityOld.refreshProfileData(activity, true);
            } else if (activity.profileProgress < 100) {
                NewsFeedActivityOld.promptCompleteProfile(activity);
            }
            NewsFeedActivityOld.getUserTypeText(activity).setVisibility(View.VISIBLE);


            // Only an isPro value of exactly 1 counts as pro. Any other value shows "Go Pro",
            // "Free User" and the standard logo.
            if (NorviRex.getInstance().getCurrentUser().getIsPro() == 1) {
                NewsFeedActivityOld.getGoProText(activity).setText("Pro User");
                NewsFeedActivityOld.getUserTypeText(activity).setText("Pro User");
                activity.toolbar.setLogo(R.drawable.norvirex_pro_modal_logo);
            } else {
                NewsFeedActivityOld.getGoProText(activity).setText("Go Pro");
                NewsFeedActivityOld.getUserTypeText(activity).setText("Free User");
                activity.toolbar.setLogo(R.drawable.norvirex_logo);
            }
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.subNavView.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
