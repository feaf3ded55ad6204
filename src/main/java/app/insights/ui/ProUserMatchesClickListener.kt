/*
 * Leaves the pro user screen for the matches list.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.MatchesActivity
import com.norvirex.norvirex.insights.ProUserActivityKt

class ProUserMatchesClickListener(private val activity: ProUserActivityKt) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(activity, MatchesActivity::class.java)
        // MatchesActivity is started first, and then the current activity is closed through
        // AppUtils with its animation flag set to true.
        activity.startActivity(intent)
        AppUtils.finishWithAnimation(activity, true)
    }
}
