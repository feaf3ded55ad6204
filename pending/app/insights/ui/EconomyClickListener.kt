package app.insights.ui

import android.view.View
import com.norvirex.fcl.R
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class EconomyClickListener (private val callback: BattingComparisonFragment) : a_2() {
    override fun a(adapter: g_2<*, *>?, childView: View?, position: Int) {
        super.a(adapter, childView, position)
        // Only tvEconomy reacts. A null childView throws here.
        when (childView!!.id) {
            R.id.tvEconomy -> {
                // Fixed text, shown for 2000 ms.
                callback.showTooltip(childView, "Test Match", 2000L)
            }
        }
    }

    override fun e(baseItemAdapter: g_2<*, *>, view: View, position: Int) {

    }
}
