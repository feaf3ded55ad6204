/*
 * Moves the view pager to the page index passed in the launching intent's extra_parent_position
 * extra. It does nothing when the activity is finishing or the extra is absent, and swallows any
 * exception.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.orhanobut.logger.Logger;

public class RestorePositionRunnable implements Runnable {
    public final NewsFeedActivity activity;
    public RestorePositionRunnable(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (!activity.isFinishing() && activity.getIntent().hasExtra("extra_parent_position")) {
                // The extra is read as an int defaulting to 0 and stored via setBadgeCount, then
                // read back for logging and paging.
                NewsFeedActivity.setBadgeCount(activity, activity.getIntent().getIntExtra("extra_parent_position", 0));
                Logger.d("POS-- " + NewsFeedActivity.getBadgeCount(activity));
                // The pager may not exist yet; the stored value is still kept.
                if (activity.viewPager != null) {
                    activity.viewPager.setCurrentItem(NewsFeedActivity.getBadgeCount(activity));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
