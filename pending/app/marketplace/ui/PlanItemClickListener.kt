package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

/**
 * A simple [a_2] supporting plan select feature.
 *
 * @param plan [ActivityChooseMarketPlacePlan] to make the instance of this listener.
 */
class PlanItemClickListener(private val plan: ActivityChooseMarketPlacePlan) :
    a_2() {

    public override fun e(adapter: g_2<*, *>?, view: View?, position: Int) {
        // Only moves the adapter's selection. planAdapter must exist before clicks arrive, because
        // !! throws on null.
        plan.planAdapter!!.selectPosition(position)
    }

}
