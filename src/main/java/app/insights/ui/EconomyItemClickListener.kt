/*
 * Item-click listener for the bowling comparison list. Plain item taps do nothing. A tap on a
 * row's tvEconomy child shows a tooltip with the fixed text "Test Match" and the value 2000.
 */
package app.insights.ui

import android.view.View
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class EconomyItemClickListener(private val fragment: BowlingComparisonFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        super.onItemChildClick(adapter, v, position)
        when (v!!.id) {
            R.id.tvEconomy -> fragment.showTooltip(v, "Test Match",2000)
        }
    }
}
