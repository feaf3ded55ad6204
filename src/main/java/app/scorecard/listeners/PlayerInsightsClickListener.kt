/*
 * Decides what a tap on the player insights button does, based on the signed-in user's state. A
 * logged-out user only sees a login message. A pro user on a valid device opens the insights
 * screen for the player shown in the stats dialog. A pro user on any other device gets a device
 * list dialog. Any other user is sent to the pro upgrade screen, the pro flag is set, and the
 * stats dialog is closed.
 */
package app.scorecard.listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.insights.ui.DeviceListDialogFragment
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class PlayerInsightsClickListener(private val fragment: PlayerStatsDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showMessage(fragment.activity, fragment.getString(R.string.please_login_msg), 3, false)
        } else {
            val user = NorviRex.getInstance().currentUser!!
            if (user.isPro == 1) {
                if (user.isValidDevice == 1) {
                    val intent = Intent(fragment.activity, PlayerInsighsActivity::class.java)
                    // The !! cannot fail from a missing player info, because updateViews returns
                    // early in that case and this listener is never attached.
                    intent.putExtra("playerId", fragment.playerStats?.playerInfo!!.playerId)

                    fragment.startActivity(intent)
                    fragment.dialog!!.dismiss()
                } else {
                    val childFragmentManager = fragment.childFragmentManager
                    val newFragment = DeviceListDialogFragment.newInstance()
                    newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    newFragment.isCancelable = true
                    // The stats dialog is not dismissed on this path, and the device list is shown
                    // through the dialog's child fragment manager.
                    newFragment.show(childFragmentManager, "fragment_alert")
                }


            } else {
                val intent = Intent(fragment.activity, GoProActivityKt::class.java)
                intent.putExtra("pro_from_tag", "MINI_PROFILE_PRO")
                intent.putExtra("isCallFrom", "player")
                fragment.startActivity(intent)
                AppUtils.setProFlag(fragment.activity, true)
                fragment.dialog!!.dismiss()
            }
        }

    }
}
