/*
 * Runnable that, when run, hides the news feed activity's progress layout through
 * AppUtils.hideView.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.norvirex.android.util.AppUtils;

public class NewsFeedDismissRunnable implements Runnable {
    public final NewsFeedActivity activity;

    public NewsFeedDismissRunnable(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.hideView(NewsFeedActivity.getProgressLayout(activity));
    }
}
