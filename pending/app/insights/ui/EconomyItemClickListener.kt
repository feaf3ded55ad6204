package app.insights.ui

import android.view.View
import com.norvirex.fcl.R
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class EconomyItemClickListener(private val fragment: BowlingComparisonFragment) : a_2() {
    override fun e(adapter: g_2<*, *>, view: View, position: Int) {

    }

    override fun a(adapter: g_2<*, *>?, v: View?, position: Int) {
        super.a(adapter, v, position)
        when (v!!.id) {
            // Only tvEconomy reacts; the tooltip text is fixed and the last argument is 2000, not
            // 0 as elsewhere.
            R.id.tvEconomy -> fragment.showTooltip(v, "Test Match",2000)
        }
    }
}
