package app.insights.ui

import android.view.View
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class FilterItemClickListener3(private val dialog: FilterDialogFragment2) : a_2() {

    override fun a(baseQuickAdapter: g_2<*, *>?, view: View?, i: Int) {
        super.a(baseQuickAdapter, view, i)
        view!!.id
    }

    override fun e(baseQuickAdapter: g_2<*, *>, view: View, i: Int) {
        // A tap toggles the checked state of the row at that adapter position.
        dialog.filterAdapter!!.toggleCheck(i)
    }
}
