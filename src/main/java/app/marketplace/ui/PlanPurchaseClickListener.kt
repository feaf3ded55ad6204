package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan

/**
 * Listener that passes the position selected in the plan adapter of
 * [ActivityChooseMarketPlacePlan] on as the selected plan.
 *
 * @param plan [ActivityChooseMarketPlacePlan]
 */
class PlanPurchaseClickListener(private val plan: ActivityChooseMarketPlacePlan) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Stores the adapter's selected position as the plan choice and opens that plan's
        // payment dialog; the position is null while planAdapter is not created yet.
        plan.selectedPlanId = plan.planAdapter?.getSelectedPosition()
        plan.showPlanDetails(plan.selectedPlanId)
    }

}
