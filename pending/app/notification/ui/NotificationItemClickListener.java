package app.notification.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.notification.NotificationActivity;

import d.g.a.a.a.g_2;
import d.g.a.a.a.c.a_2;

public class NotificationItemClickListener extends a_2 {
    public final NotificationListCallback host;

    public NotificationItemClickListener(final NotificationListCallback host) {
        this.host = host;
    }

    @Override
    public void e(final g_2 adapter, final View view, final int position) {
        // getStatus() must be non-null; it is compared case-insensitively.
        if (host.activity.adapter.c().get(position).getStatus().equalsIgnoreCase("UNREAD")) {
            // An unread tap marks the item read, sets READ locally at once and redraws without
            // opening it. A tap on an item already read opens its target.
            NotificationActivity.markNotificationRead(host.activity, host.activity.adapter.c().get(position));
            host.activity.adapter.c().get(position).setStatus("READ");
            host.activity.adapter.notifyDataSetChanged();
        } else {
            final Intent intent = AppUtils.getNotificationIntent(host.activity, host.activity.adapter.c().get(position).getType(), host.activity.adapter.c().get(position).getId(), host.activity.adapter.c().get(position).getMappingId(), true, false);
            // A null intent leaves the user on the list.
            if (intent != null) {
                host.activity.startActivity(intent);
                AppUtils.activityChangeAnimation(host.activity, true);
            }
        }
    }
}
