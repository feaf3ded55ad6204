/*
 * Runnable that decides whether to show the app rating prompt on the old news feed activity. It
 * acts only when app preferences show the app is not yet rated and rating is enabled.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class NewsFeedRatingPromptTask implements Runnable {
    public final NewsFeedActivityOld activity;

    public NewsFeedRatingPromptTask(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Long lastDatershown = PrefsHelper.getPreferences(activity, PrefKeys.APP_PREFS).getLong(PrefKeys.LAST_RATING_PROMPT_TIME, 0);
        if (!PrefsHelper.getPreferences(activity, PrefKeys.APP_PREFS).getBoolean(PrefKeys.IS_APP_RATED, false) && PrefsHelper.getPreferences(activity, PrefKeys.APP_PREFS).getBoolean(PrefKeys.IS_RATING_ENABLED, false)) {
            // A stored time above 0 means the prompt was shown before, and it shows again once a
            // week has passed: last shown at T, it repeats at T + 604800000 ms or later. With no
            // stored time it needs a "key_app_launch" count above 5, so 6 shows it and 5 does not.
            if (lastDatershown > 0) {
                // one week in milliseconds
                if (System.currentTimeMillis() >= lastDatershown + 604800000L) {
                    NewsFeedActivityOld.showRatingPrompt(activity);
                }
            } else {
                if (PrefsHelper.getPreferences(activity, PrefKeys.APP_PREFS).getInt("key_app_launch") > 5) {
                    NewsFeedActivityOld.showRatingPrompt(activity);
                }
            }
        }
    }
}
