/*
 * On any click, runs NotificationActivity.setupViews again for the stored activity; the clicked
 * view is not examined.
 */
package app.notification.ui;

import android.view.View;

import com.norvirex.norvirex.notification.NotificationActivity;

public class NotificationBackClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    public NotificationBackClickListener(final NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NotificationActivity.setupViews(activity);
    }

}
