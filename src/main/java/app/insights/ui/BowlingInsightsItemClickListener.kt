/*
 * Handles taps on bowling insights list rows: child taps on the economy or overs views show a
 * tooltip, and a row tap asks for confirmation before opening the full scoreboard.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class BowlingInsightsItemClickListener(
    val fragment: BowlingInsightsFragment
) : OnItemClickListener() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when {
            // view is forced non-null here, and the second branch relies on that check. Both ids
            // show the same text with the same 2000 argument, and other child ids do nothing.
            view!!.id == R.id.tvEconomy -> {
                fragment.showTooltip(view, "Test Match", 2000)
            }
            view.id == R.id.tvOvers -> {
                fragment.showTooltip(view, "Test Match", 2000)
            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The dialog listener gets this listener and the tapped position, which ties the answer to
        // that row.
        AppUtils.showConfirmDialog(
            fragment.activity,
            fragment.getString(R.string.mnu_title_full_scoreboard),
            fragment.getString(R.string.confirm_view_scoreboard),
            "YES",
            "No",
            LastMatchDialogClickListener(this, position),
            true
        )
    }
}
