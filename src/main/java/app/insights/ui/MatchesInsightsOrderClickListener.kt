/*
 * On click, starts MatchesInsightsOrderActivity from the go-pro activity. It then calls
 * AppUtils.applyActivityTransition with true, after startActivity.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.MatchesInsightsOrderActivity

internal class MatchesInsightsOrderClickListener (private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, MatchesInsightsOrderActivity::class.java)
        activity!!.startActivity(intent)
        AppUtils.applyActivityTransition(activity, true)
    }
}
