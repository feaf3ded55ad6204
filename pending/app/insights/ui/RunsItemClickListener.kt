package app.insights.ui

import android.view.View
import com.norvirex.fcl.R
import d.g.a.a.a.g_2
import d.g.a.a.a.c.a_2

internal class RunsItemClickListener(private val fragment: BattingComparisonFragment) :
    a_2() {
    override fun a(
        adapter: g_2<*, *>?,
        view: View?,
        position: Int
    ) {
        super.a(adapter, view, position)
        // Only the economy cell shows a tooltip; other ids get just the base call.
        if (view!!.id == R.id.tvEconomy) {
            fragment.showTooltip(view, "Test Match", 2000)
        }
    }

    /**
     * Left empty, so this callback does nothing.
     */
    override fun e(
        adapter: g_2<*, *>,
        view: View,
        position: Int
    ) {
    }
}
