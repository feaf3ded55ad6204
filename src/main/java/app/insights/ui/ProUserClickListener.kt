/*
 * Sends the current user to their own player insights when that user exists and isValidDevice
 * equals 1. Otherwise it shows the device list dialog, unless the activity is finishing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.insights.ProUserActivityKt
import com.norvirex.android.util.AppUtils

class ProUserClickListener(private val activity: ProUserActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        val user = NorviRex.getInstance().currentUser
        // No current user, or any isValidDevice value other than 1, leads to the dialog path.
        if (user != null && user.isValidDevice == 1) {
            val intent = Intent(activity, PlayerInsighsActivity::class.java)
            // The user's own id opens the screen, and unlike the sample launches no isSample extra
            // is added.
            intent.putExtra("playerId", user.userId)
            activity.startActivity(intent)
            AppUtils.animateActivityTransition(activity, true)
        } else {
            // The dialog is skipped when the activity is already finishing.
            if (!activity.isFinishing) {
                /**Dialog for Valid Device Number**/
                val dialog = DeviceListDialogFragment.newInstance()
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                dialog.isCancelable = true
                dialog.show(activity.supportFragmentManager, "fragment_alert")
            }
        }
    }
}
