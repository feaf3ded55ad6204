/*
 * Handles taps in AverageRunsFragment's scoreboard list. A tap on a child view with id tvOvers
 * shows a fixed "Test Match" tooltip on that view, with 2000 as the last argument. A tap on a
 * whole row opens a confirm dialog whose listener receives this handler and the tapped position.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ScoreboardItemClick(
    val fragment: AverageRunsFragment
) : OnItemClickListener() {


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, pos: Int) {
        super.onItemChildClick(adapter, v, pos)
        // v must be non-null; any other child id gets only the base class handling.
        if (v!!.id == R.id.tvOvers) {
            fragment.showTooltip(
                v,
                "Test Match",
                2000
            )
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        // The row position is handed to MatchDialogClickListener, so the confirm action knows
        // which row was chosen.
        val confirmListener = MatchDialogClickListener(this, pos)
        AppUtils.showConfirmDialog(
            fragment.activity!!, fragment.getString(
                R.string.mnu_title_full_scoreboard
            ),
            fragment.getString(
                R.string.confirm_view_scoreboard
            ),
            "YES",
            "No",
            confirmListener, true
        )
    }
}
