/*
 * Shows the tab help anchored on the activity's score card tab layout, then stores true under
 * "pref_tab_help" in the insights preferences. The flag is written only after showTabHelp returns.
 */
package app.insights.ui;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class TabHelpRunnable implements Runnable {
    public final PlayerInsighsActivity activity;

    public TabHelpRunnable(PlayerInsighsActivity playerInsighsActivity) {
        this.activity = playerInsighsActivity;
    }

    @Override
    public void run() {
        PlayerInsighsActivity.showTabHelp(activity, activity.tabLayoutScoreCard);
        PrefsHelper.getPrefs(activity.getApplicationContext(), PrefKeys.INSIGHTS).putBoolean("pref_tab_help", true);
    }
}
