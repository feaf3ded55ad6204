package app.notification.ui

import android.view.View

import com.norvirex.norvirex.notification.NotificationSettingsActivityKt

class SettingsDoneClickListener(private val activity: NotificationSettingsActivityKt) :
        View.OnClickListener {
    /**
     * Delegates to the activity's updateNotificationSettings. The tapped view is unused.
     */
    override fun onClick(v: View) {
        activity.updateNotificationSettings()
    }

}
