/*
 * Runnable that shows the feed menu help anchored on the toolbar's second child view, then records
 * under key_menu_help_feed_home that this help has been shown.
 */
package app.newsfeed;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class MenuHelpRunnable implements Runnable {
    public final NewsFeedActivityOld activity;

    public MenuHelpRunnable(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewsFeedActivityOld.showMenuHelp(activity, activity.toolbar.getChildAt(1));
        PrefsHelper.getInstance(activity, PrefKeys.PREF_FEED_DETAILS_KEY).putBoolean("key_menu_help_feed_home", true);
    }
}
