package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class ScoreboardItemClick(
    val fragment: AverageRunsFragment
) : a_2() {


    override fun a(adapter: g_2<*, *>?, v: View?, pos: Int) {
        super.a(adapter, v, pos)
        // Only a click on the overs view shows a tooltip. Other child views get only the base
        // handling.
        if (v!!.id == R.id.tvOvers) {
            fragment.showTooltip(
                v,
                "Test Match",
                2000
            )
        }
    }

    override fun e(adapter: g_2<*, *>, view: View, pos: Int) {
        // The confirm listener receives the row position so it knows the clicked row after
        // confirmation.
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
