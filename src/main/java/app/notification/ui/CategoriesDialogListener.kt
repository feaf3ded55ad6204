/*
 * Answers a notification-categories dialog: each handled button dismisses it first, then negative
 * finishes the activity and positive opens the system notification settings.
 */
package app.notification.ui

import android.content.DialogInterface

import com.norvirex.norvirex.notification.NotificationCategoriesActivityKt

import com.norvirex.android.util.AppUtils

internal class CategoriesDialogListener(private val activity: NotificationCategoriesActivityKt) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other button, such as neutral, is ignored and leaves the dialog open.
        when(which){
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
                AppUtils.finishActivity(activity)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                activity.openSystemNotificationSettings()
            }
        }
    }
}
