/*
 * Selects plan type 2 on click, but only after both payment types and pricing plans have loaded;
 * before that the click is ignored.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

class GoProClickListener5(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.paymentTypes != null && activity.pricingPlans != null) {
            activity.selectPlanType(2)
        }
    }
}
