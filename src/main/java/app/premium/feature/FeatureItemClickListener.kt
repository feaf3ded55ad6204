/*
 * Forwards a tap on a row of PremiumFeatureSelectionActivity's list to its adapter, which toggles
 * the selection at that position; while the adapter is null the tap does nothing.
 */
package app.premium.feature

import android.view.View
import com.norvirex.norvirex.premium.PremiumFeatureSelectionActivity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class FeatureItemClickListener(private val activity: PremiumFeatureSelectionActivity) : OnItemClickListener() {


    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        activity.adapter?.toggleSelection(position)
    }

}
