/*
 * Holds a back-reference to the ActivityThreadLocal that created it as a thread's initial value.
 */
package app.notification.ui;


public class ActivityThreadLocalHolder {
    public final ActivityThreadLocal threadLocal;
    public ActivityThreadLocalHolder(ActivityThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }
}
