/*
 * Handles taps on NotificationActivity's help popup. The language button switches language and
 * reopens the settings help on the stored view, and a tap on the anchor view closes the help.
 */
package app.notification.ui;

import android.view.View;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.fcl.R;

public class NotificationTourListener implements ItemActionListener {
    public final NotificationActivity activity;
    public final View view;

    public NotificationTourListener(final NotificationActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(final int id, View attachedView) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(activity);
            activity.dismissHelp();
            NotificationActivity.showSettingsHelp(activity, view);
        } else if (id == activity.anchorView.getId()) {
            activity.dismissHelp();
        }
    }
}
