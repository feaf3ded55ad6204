/*
 * Runnable that looks up the settings action view in the activity's toolbar, stores it as
 * anchorView, and shows the settings help anchored to it.
 */
package app.notification.ui;

import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.fcl.R;

public class ToolbarSetupRunnable implements Runnable {
    public final NotificationActivity activity;

    public ToolbarSetupRunnable(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.anchorView = ((NotificationActivity)activity).toolbar.findViewById(R.id.action_settings);
        NotificationActivity.showSettingsHelp(activity,((NotificationActivity)activity).anchorView);
    }
}
