/*
 * ThreadLocal whose initialValue gives each thread, on its first get without a prior set, a new
 * ActivityThreadLocalHolder pointing back to this instance. The NotificationActivity is kept as a
 * field.
 */
package app.notification.ui;

import com.norvirex.norvirex.notification.NotificationActivity;


public class ActivityThreadLocal extends ThreadLocal<Object> {
    public final NotificationActivity activity;
    public ActivityThreadLocal(NotificationActivity activity) {
        this.activity = activity;
    }
    @Override
    public Object initialValue() {
        return new ActivityThreadLocalHolder(this);
    }
}
