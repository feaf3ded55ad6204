package app.notification.ui;

import com.norvirex.norvirex.notification.NotificationActivity;

public class ShowLoadMoreTask implements Runnable {
    public final NotificationActivity activity;

    public ShowLoadMoreTask(final NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // activity.adapter must exist by the time this runs; nothing happens while hasMore is
        // false.
        if (NotificationActivity.getHasMore(activity)) {
            activity.adapter.loadMoreEnd(true);
        }
    }
}
