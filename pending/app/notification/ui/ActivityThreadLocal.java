package app.notification.ui;

import com.norvirex.norvirex.notification.NotificationActivity;

import d.g.a.a.a.c.b_2;

/**
 * Each thread gets its own holder. The holder is created on the first get() in that thread,
 * through initialValue.
 */
public class ActivityThreadLocal extends ThreadLocal<b_2> {
    public final NotificationActivity activity;
    public ActivityThreadLocal(NotificationActivity activity) {
        this.activity = activity;
    }
    @Override
    public b_2 initialValue() {
        return new ActivityThreadLocalHolder(this);
    }
}
