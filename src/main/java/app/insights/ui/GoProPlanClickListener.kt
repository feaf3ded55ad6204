/*
 * Picks what the plan button does from the activity's trial and pro flags: show a popup, open
 * insights history, or select the currently chosen plan type.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.fcl.R

class GoProPlanClickListener(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only the exact flag combinations 1/0/0 and 1/1/1 take the first two branches; any other
        // mix falls through to plan selection.
        if (activity.isTrialCheck == 1 && activity.proStatus == 0 && activity.isTrialPro == 0) {
            activity.showPopupDialog()
        } else if (activity.isTrialCheck == 1 && activity.proStatus == 1 && activity.isTrialPro == 1) {
            activity.openInsightsHistory()
        } else if (activity.paymentTypes != null && activity.pricingPlans != null) {
            // Monthly is checked before yearly, so monthly wins if both are set; a toast appears
            // only when neither is.
            if (activity.monthlySelected) {
                activity.selectPlanType(1)
            } else if (activity.yearlySelected) {
                activity.selectPlanType(2)
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.error_select_plan), 1, false)
            }
        }
    }
}
