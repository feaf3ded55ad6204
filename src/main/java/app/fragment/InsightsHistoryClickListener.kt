/*
 * Opens InsightsHistoryActivityKt from the profile screen and runs AppUtils.animateNextScreen
 * right after startActivity so the transition applies to that launch.
 */
package app.fragment

import android.content.Intent
import android.view.View
import app.ui.handlers.AnalyticsHelper
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.InsightsHistoryActivityKt
import com.norvirex.norvirex.user.UserProfileActivityKt

class InsightsHistoryClickListener(private val activity: UserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, InsightsHistoryActivityKt::class.java)
        activity.startActivity(intent)
        AppUtils.animateNextScreen(activity, true)
        // Logging runs after navigation, and any exception is printed and ignored, so an analytics
        // failure cannot undo the screen change.
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("Pro_Member_History_Click")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
