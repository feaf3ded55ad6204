/*
 * Runnable that shows the delete help for the given view on NotificationActivity when it runs. The
 * call can therefore be posted or delayed instead of being made at once.
 */
package app.notification.ui;

import android.view.View;

import com.norvirex.norvirex.notification.NotificationActivity;

public class ShowcaseRunnable implements Runnable {
    public final NotificationActivity activity;
    public final View view;
    public ShowcaseRunnable(NotificationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        NotificationActivity.showDeleteHelp(activity,view);
    }
}
