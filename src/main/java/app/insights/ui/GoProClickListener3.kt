/*
 * Selects plan type 2 on click, but only once the activity has both payment types and pricing
 * plans; earlier clicks do nothing.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

class GoProClickListener3(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.paymentTypes != null && activity.pricingPlans != null) {
            activity.selectPlanType(2)
        }
    }
}
