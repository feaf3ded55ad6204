/*
 * Posted task for the older news feed that shows the notification help anchored on the
 * notification menu view. It then stores a help-preference flag marking that home help as shown.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class NewsFeedOldHelpRunnable implements Runnable {
  public final NewsFeedActivityOld activity;

  public NewsFeedOldHelpRunnable(NewsFeedActivityOld activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    NewsFeedActivityOld.showNotificationHelp(this.activity, this.activity.notificationMenuView);
    PrefsHelper.getPrefs(this.activity, PrefKeys.HELP_PREFS).putBoolean("key_notification_help_home", true);
  }
}
