/*
 * Selects plan type 2 on the Go Pro screen, but only once both payment types and pricing plans are
 * non-null. Before that, the tap is ignored.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

internal class GoProClickListener6(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.paymentTypes != null && activity.pricingPlans != null) {
            activity.selectPlanType(2)
        }
    }
}
