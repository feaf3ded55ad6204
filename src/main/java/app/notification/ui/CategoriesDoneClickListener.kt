/*
 * Opens the system notification settings through the activity when the bound view is tapped; the
 * view itself is ignored.
 */
package app.notification.ui

import android.view.View

import com.norvirex.norvirex.notification.NotificationCategoriesActivityKt

class CategoriesDoneClickListener(private val activity: NotificationCategoriesActivityKt) :
        View.OnClickListener {
    override fun onClick(v: View) {
        activity.openSystemNotificationSettings()
    }
}
