/*
 * Picks plan type 1 on the Go Pro screen. The pick is made only when paymentTypes and pricingPlans
 * are both non-null; otherwise the tap is ignored.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

class GoProOneClickListener(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.paymentTypes != null && activity.pricingPlans != null) {
            activity.selectPlanType(1)
        }
    }
}
