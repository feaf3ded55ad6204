/*
 * When run, scrolls the notification list to the top and passes the first row's card_view to
 * showDeleteHelpOnce.
 */
package app.notification.ui;

import android.view.View;

import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.fcl.R;

public class ScrollToFirstItemTask implements Runnable {
    public final NotificationListCallback host;

    public ScrollToFirstItemTask(final NotificationListCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // If row 0 is not laid out, findViewByPosition returns null. The resulting
        // NullPointerException is caught here, so the help is skipped instead of crashing.
        try {
            host.activity.recycleNotification.smoothScrollToPosition(0);

            final View itemView = host.activity.recycleNotification.getLayoutManager().findViewByPosition(0);
            final View view = itemView.findViewById(R.id.card_view);
            NotificationActivity.showDeleteHelpOnce(host.activity, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
