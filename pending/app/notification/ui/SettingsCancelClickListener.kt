package app.notification.ui

import android.view.View

import com.norvirex.norvirex.notification.NotificationSettingsActivityKt

class SettingsCancelClickListener(private val activity: NotificationSettingsActivityKt) :
        View.OnClickListener {
    /**
     * Delegates to loadNotificationSettingsFor on the activity. The tapped view is unused.
     */
    override fun onClick(v: View) {
        activity.loadNotificationSettingsFor()
    }

}
