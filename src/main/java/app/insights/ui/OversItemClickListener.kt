/*
 * Handles clicks in a BaseQuickAdapter list of a TournamentInsightsFragment. Plain item clicks do
 * nothing. A tap on a child view with id tvOvers shows a tooltip anchored on that view.
 */
package app.insights.ui

import android.view.View
import com.norvirex.fcl.R

class OversItemClickListener(private val oversFragment: TournamentInsightsFragment) : com.chad.library.adapter.base.listener.OnItemClickListener() {
    override fun onSimpleItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The view is asserted non-null, so a null view throws; child ids other than tvOvers are
        // ignored.
        when (view!!.id) {
            R.id.tvOvers -> {
                oversFragment.showTooltip(view, "Test Match", 2000)
            }
        }
    }
}
