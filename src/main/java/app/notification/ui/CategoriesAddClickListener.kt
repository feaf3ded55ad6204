package app.notification.ui

import android.view.View

import com.norvirex.norvirex.notification.NotificationCategoriesActivityKt

class CategoriesAddClickListener(private val activity: NotificationCategoriesActivityKt) :
        View.OnClickListener {
    /**
     * Delegates to the activity's loadNotificationSettings. The tapped view is unused.
     */
    override fun onClick(v: View) {
        activity.loadNotificationSettings()
    }
}
