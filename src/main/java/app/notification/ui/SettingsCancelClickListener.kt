package app.notification.ui

import android.view.View

import com.norvirex.norvirex.notification.NotificationSettingsActivityKt

class SettingsCancelClickListener(private val activity: NotificationSettingsActivityKt) :
        View.OnClickListener {
    /**
     * Delegates to loadNotificationSettings on the activity. The tapped view is unused.
     */
    override fun onClick(v: View) {
        activity.loadNotificationSettings()
    }

}
