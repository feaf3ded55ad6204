/*
 * Clicking the attached view opens the insights history screen from the seller profile, then
 * applies AppUtils.applyTransition with its flag set to true.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.InsightsHistoryActivityKt
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.android.util.AppUtils

class InsightsHistoryOpenListener(
    @JvmField val activity: SellerProfileActivityKt
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, InsightsHistoryActivityKt::class.java)
        activity.startActivity(intent)
        AppUtils.applyTransition(activity, true)
    }
}
