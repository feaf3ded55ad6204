/*
 * Hides the older news feed activity's root view.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import com.norvirex.android.util.AppUtils;

public class ProgressDialogRunnable implements Runnable {
    public final NewsFeedActivityOld activity;
    public ProgressDialogRunnable(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.hideView(NewsFeedActivityOld.getRootView(activity));
    }
}
