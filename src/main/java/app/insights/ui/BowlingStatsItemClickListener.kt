/*
 * Handles taps in the bowling stats list of the batting insights screen. The economy and overs
 * cells show the same fixed tooltip. A row tap opens a confirm dialog titled with the
 * full-scoreboard string.
 */
package app.insights.ui

import android.view.View
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils

class BowlingStatsItemClickListener(val fragment: BattingInsightsFragment) :
    OnItemClickListener() {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // Both branches make the same call. Any other child id does nothing, and a null view
        // throws at !!.
        if (view!!.id == R.id.tvEconomy) {
            fragment.showTooltip(view, "Test Match", 2000)
        } else if (view.id == R.id.tvOvers) {
            fragment.showTooltip(view, "Test Match", 2000)
        }
    }

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The tapped position and this listener are handed to BowlingStatsMatchDialogListener,
        // which is passed to AppUtils as the dialog's listener.
        AppUtils.showConfirmDialog(
            fragment.activity,
            fragment.getString(R.string.mnu_title_full_scoreboard),
            fragment.getString(R.string.confirm_view_scoreboard),
            "YES", "No", BowlingStatsMatchDialogListener(this, position), true
        )
    }
}
