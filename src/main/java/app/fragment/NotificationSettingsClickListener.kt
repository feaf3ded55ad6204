/*
 * Opens the notification categories screen, then marks the notification prompt as shown through
 * AppUtils. The flag is set whenever the screen is opened from here.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.notification.NotificationCategoriesActivityKt
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.android.util.AppUtils

class NotificationSettingsClickListener(val activity: UserProfileActivityKt) : View.OnClickListener
{
    override fun onClick(v: View?) {
        Intent(activity, NotificationCategoriesActivityKt::class.java).apply {
            activity.startActivity(this)
            AppUtils.setNotificationPromptShown(activity, true)
        }
    }
}
