/*
 * Shows the notification help anchored at the activity's notification menu view, then stores true
 * under "key_notification_help_home" in the app's preferences file.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class NotificationHelpRunnable implements Runnable {
    public final NewsFeedActivity activity;

    public NotificationHelpRunnable(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewsFeedActivity.showNotificationHelp(activity, activity.notificationMenuView);
        PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putBoolean("key_notification_help_home", true);
    }
}
