/*
 * Handles taps on team-insight list rows. A tap on a whole row opens a confirmation before the
 * full scoreboard is shown, and TeamMatchDialogListener gets this listener and the row position. A
 * tap on the overs child view shows a tooltip for 2000 ms.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ScoreboardItemClickListener(val fragment: TeamInsightsFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val listener = TeamMatchDialogListener(this, position)
        AppUtils.showConfirmDialog(fragment.activity!!, fragment.getString(R.string.mnu_title_full_scoreboard), fragment.getString(R.string.confirm_view_scoreboard), "YES", "No", listener, true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Other child views get only the base handling from super; !! throws if view is null.
        if (view!!.id == R.id.tvOvers)
            fragment.showTooltip(view, "Test Match", 2000L)
    }
}
