package app.insights.ui

import android.view.View
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

internal class SelectionItemClickListener(private val fragment: InsightsDialogFragment2) : a_2() {
    override fun e(adapter: g_2<*, *>, view: View, position: Int) {
        // Toggles the checked state at position; if no filter adapter is returned, the click is
        // ignored.
        getFilterAdapter(fragment)?.toggleCheck(position)
    }

    override fun a(baseQuickAdapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(baseQuickAdapter, view, position)
        when (view!!.id) {
        }
    }
}
