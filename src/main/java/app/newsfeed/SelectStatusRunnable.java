/*
 * Runnable that shows a toast on the news feed detail screen using the select_status_on_top
 * string.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class SelectStatusRunnable implements Runnable {
    public final NewsFeedDetailActivity activity;

    public SelectStatusRunnable(NewsFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.showToast(activity, activity.getString(R.string.select_status_on_top));
    }
}
