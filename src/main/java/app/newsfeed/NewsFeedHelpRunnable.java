/*
 * Posted task that shows the side-menu help anchored on the toolbar's child at index 1. It then
 * records in the help preferences that the home feed's menu help has been shown.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class NewsFeedHelpRunnable implements Runnable {
  public final NewsFeedActivity activity;

  public NewsFeedHelpRunnable(NewsFeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    NewsFeedActivity.showSideMenuHelp(this.activity, this.activity.toolbar.getChildAt(1));
    PrefsHelper.getPrefs(this.activity, PrefKeys.HELP_PREFS).putBoolean("key_menu_help_feed_home", true);
  }
}
