package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A simple [OnItemClickListener] supporting plan select feature.
 *
 * @param plan [ActivityChooseMarketPlacePlan] to make the instance of this listener.
 */
class PlanItemClickListener(private val plan: ActivityChooseMarketPlacePlan) :
    OnItemClickListener() {

    public override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only moves the adapter's selection. planAdapter must exist before clicks arrive, because
        // !! throws on null.
        plan.planAdapter!!.selectPosition(position)
    }

}
