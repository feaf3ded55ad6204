/*
 * Controls entry to upcoming match insights. After logging an analytics event, it checks in order
 * for being logged out, having no network, and the owner having no players. Each failed check
 * shows a toast and stops. A pro user on a valid device goes on to owner.checkUserBuyInsights. A
 * pro user on another device gets the device list dialog, and a non-pro user is sent to the Go Pro
 * screen.
 */
package app.scorecard.listeners

import android.content.Intent
import android.view.View
import app.ui.handlers.AnalyticsHelper
import app.insights.ui.DeviceListDialogFragment
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import androidx.fragment.app.DialogFragment

class UpcomingInsightsClickListener(private val owner: UpcomingMatchInfoActivityKt) : View.OnClickListener{

    override fun onClick(v: View?) {
        // An analytics failure is printed and ignored, so the checks below still run.
        try {
            AnalyticsHelper.getInstance(owner).logEventWithParams(
                "From_Upcoming_Match_To_Match_Insights"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val norviRex = NorviRex.getInstance()
        if (norviRex.isLoggedOut) {
            AppUtils.showToast(owner, owner.getString(R.string.please_login_msg), 3, false)
        } else if (!AppUtils.isNetworkAvailable(owner)) {
            AppUtils.showToast(owner, owner.getString(R.string.alert_no_internet_found), 3, false)
        } else if (!owner.hasPlayer) {
            AppUtils.showToast(owner, owner.getString(R.string.error_empty_teams), 3, false)
        } else {
            // Reached only when not logged out; the !! throws if currentUser is still null here.
            val user = NorviRex.getInstance().currentUser!!
            if (user.isPro == 1) {
                if (user.isValidDevice == 1) {
                    owner.checkUserBuyInsights("UPCOMING_MATCH_INSIGHTS")
                } else {
                    val ft = owner.supportFragmentManager
                    val newFragment = DeviceListDialogFragment.newInstance()
                    newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    newFragment.isCancelable = true
                    newFragment.show(ft, "fragment_alert")
                }
            } else {
                // These are the same extras that UpcomingInsightsPurchaseCallback sends on its
                // error path, so both routes open Go Pro the same way.
                val intent = Intent(owner, GoProActivityKt::class.java)
                intent.putExtra("pro_from_tag", "MATCH_INSIGHTS_PRO")
                intent.putExtra("isCallFrom", "match")
                owner.startActivity(intent)
                AppUtils.animateTransition(owner, true)
            }
        }
    }
}
