package app.notification.ui;

import d.g.a.a.a.c.b_2;

/**
 * Per-thread value handed out by ActivityThreadLocal. It holds a reference back to the ThreadLocal
 * that created it.
 */
public class ActivityThreadLocalHolder implements b_2 {
    public final ActivityThreadLocal threadLocal;
    public ActivityThreadLocalHolder(ActivityThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }
}
