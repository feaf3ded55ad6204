package app.notification.ui;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.notification.NotificationActivity;

public class ShowLoadMoreTask implements Runnable {
    public final NotificationActivity activity;

    public ShowLoadMoreTask(final NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // activity.adapter must exist by the time this runs; nothing happens while hasMore is
        // false (a load is running) or while the last response still has a next page.
        final BaseResponse last = NotificationActivity.getBaseResponse(activity);
        if (NotificationActivity.getHasMore(activity) && !(last != null && last.hasPage() && last.getPage().hasNextPage())) {
            activity.adapter.loadMoreEnd(true);
        }
    }
}
