package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan

/**
 * Listener that navigates back from [ActivityChooseMarketPlacePlan].
 *
 * @param plan [ActivityChooseMarketPlacePlan]
 */
class PlanBackClickListener(private val plan: ActivityChooseMarketPlacePlan) : View.OnClickListener {

    override fun onClick(v: View) {
        // Uses the activity's own back handling, so any override there also applies to this
        // button.
        plan.onBackPressed()
    }

}
