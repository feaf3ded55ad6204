/*
 * Shows the share showcase anchored on the toolbar's share action; the view is looked up when the
 * runnable runs, not when it is constructed.
 */
package app.ui.handlers;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.fcl.R;

public class NewsDetailShareRunnable implements Runnable {
    public final NewsDetailActivity activity;

    public NewsDetailShareRunnable(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewsDetailActivity.showShowcase(activity, activity.toolbar.findViewById(R.id.action_share));
    }
}
