/*
 * Handles item clicks for a batting comparison list. A tap on the economy cell shows a fixed "Test
 * Match" tooltip, and other child taps and plain row taps do nothing.
 */
package app.insights.ui

import android.view.View
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

internal class RunsItemClickListener(private val fragment: BattingComparisonFragment) :
    OnItemClickListener() {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // A null view throws at !! after the superclass handler has already run.
        if (view!!.id == R.id.tvEconomy) {
            fragment.showTooltip(view, "Test Match", 2000)
        }
    }

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
    }
}
