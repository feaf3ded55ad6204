/*
 * Opens the insights history screen from the pro user activity with an intent that carries no
 * extras, then calls AppUtils.applyActivityTransition with true.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.InsightsHistoryActivityKt
import com.norvirex.norvirex.insights.ProUserActivityKt
import com.norvirex.android.util.AppUtils

class ProUserHistoryClickListener(private val activity: ProUserActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, InsightsHistoryActivityKt::class.java)
        activity.startActivity(intent)
        AppUtils.applyActivityTransition(activity, true)
    }
}
