/*
 * Opens the current user's insights screen only when a user exists and its isValidDevice flag
 * equals 1. In every other case it shows the device list dialog instead. The insights path also
 * logs an analytics event.
 */
package app.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.handlers.AnalyticsHelper
import app.insights.ui.DeviceListDialogFragment
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.user.UserProfileActivityKt

class OpenInsightsClick(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val norviRex = NorviRex.getInstance()
        val user = norviRex.getCurrentUser()
        // A null user, or any flag value other than 1, falls through to the device dialog.
        if (user != null && user.isValidDevice == 1) {
            val intent = Intent(activity, PlayerInsighsActivity::class.java)
            intent.putExtra("playerId", user.userId)
            activity.startActivity(intent)
            AppUtils.startAnimation(activity, true)

            // Logging is wrapped so that a failure only prints the stack trace; the insights
            // screen has already been started by then.
            try {
                AnalyticsHelper.getInstance(activity).logEventWithParams("Pro_Member_My_Insights_Click")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // No dialog is shown while the activity is finishing.
            if (!activity.isFinishing) {
                val ft = activity.supportFragmentManager
                val alertDialog = DeviceListDialogFragment.create()
                // The dialog is shown without a title and can be cancelled; it is added under the
                // tag fragment_alert.
                alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                alertDialog.isCancelable = true
                alertDialog.show(ft, "fragment_alert")
            }
        }
    }
}
