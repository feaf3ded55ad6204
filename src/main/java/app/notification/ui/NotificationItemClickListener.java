/*
 * Handles a tap on a notification row. An unread row is marked read on the server and locally, and
 * a read row opens the screen built by AppUtils.getNotificationIntent. The list data is reached
 * through the NotificationListCallback that attached this listener.
 */
package app.notification.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.notification.NotificationActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class NotificationItemClickListener extends OnItemClickListener {
    public final NotificationListCallback host;

    public NotificationItemClickListener(final NotificationListCallback host) {
        this.host = host;
    }

    @Override
    public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // The status must be non-null, and the match ignores case. This branch opens nothing
        // itself.
        if (host.activity.adapter.getData().get(position).getStatus().equalsIgnoreCase("UNREAD")) {
            NotificationActivity.markNotificationRead(host.activity, host.activity.adapter.getData().get(position));
            // Setting READ locally at once means the next tap takes the open branch without
            // waiting for the server.
            host.activity.adapter.getData().get(position).setStatus("READ");
            host.activity.adapter.notifyDataSetChanged();
        } else {
            final Intent intent = AppUtils.getNotificationIntent(host.activity, host.activity.adapter.getData().get(position).getType(), host.activity.adapter.getData().get(position).getId(), host.activity.adapter.getData().get(position).getMappingId(), true, false);
            if (intent != null) {
                host.activity.startActivity(intent);
                AppUtils.activityChangeAnimation(host.activity, true);
            }
        }
    }
}
