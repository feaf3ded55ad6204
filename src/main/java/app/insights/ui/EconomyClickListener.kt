/*
 * Handles child-view clicks in a BaseQuickAdapter list for BattingComparisonFragment: a tap on
 * tvEconomy shows a fixed tooltip with a duration argument of 2000L, and other child ids and plain
 * item clicks do nothing.
 */
package app.insights.ui

import android.view.View
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class EconomyClickListener (private val fragment: BattingComparisonFragment) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, childView: View?, position: Int) {
        super.onItemChildClick(adapter, childView, position)
        when (childView!!.id) {
            R.id.tvEconomy -> {
                fragment.showTooltip(childView, "Test Match", 2000L)
            }
        }
    }

    override fun onSimpleItemClick(baseItemAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
