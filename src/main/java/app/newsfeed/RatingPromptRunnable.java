/*
 * Applies the same preference checks but shows NewsFeedActivity's rate dialog. Rating must be
 * enabled and not done, and then either a week must have passed since the last prompt or, when
 * none is recorded, there must have been more than five launches.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class RatingPromptRunnable implements Runnable {
    public final NewsFeedActivity activity;

    public RatingPromptRunnable(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Long lastPrompTime = PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).getLong(PrefKeys.LAST_RATING_TIME, 0);

        if (!PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).getBoolean(PrefKeys.RATING_DONE, false) && PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).getBoolean(PrefKeys.RATING_ENABLED, false)) {
            if (lastPrompTime > 0) {
                // 604800000 ms equals seven days. For example, a last prompt at T shows again at T
                // + 604800000 or later.
                if (System.currentTimeMillis() >= (lastPrompTime + 604800000)) {
                    NewsFeedActivity.showRateDialog(activity);
                }
            } else if (PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).getInteger("key_app_launch") > 5
                    ) {
                NewsFeedActivity.showRateDialog(activity);
            }
        }
    }
}
