/*
 * Reads a stored counter and, unless the activity is finishing, either calls
 * NewsFeedActivity.setupSubscriptions or increments the counter and saves it back.
 */
package app.newsfeed;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class AppUpdateCheckTask implements Runnable {
    public final NewsFeedActivity activity;

    public AppUpdateCheckTask(final NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // check app update count -
        // run the update check when the count is zero or a multiple of 3
        if (!activity.isFinishing()) {
            int count = PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).getInteger("pref_key_app_update_count");
            // A count of 0, 3 or 6 calls setupSubscriptions and leaves the stored value as it is,
            // while a count of 4 is written back as 5, so the counter only moves on the other
            // branch.
            if (count == 0 || count % 3 == 0) {
                NewsFeedActivity.setupSubscriptions(activity);
            } else {
                count++;
                PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("pref_key_app_update_count", count);

            }
        }
    }
}
