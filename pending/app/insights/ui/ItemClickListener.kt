package app.insights.ui

import android.view.View
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2
import app.booking.ui.FilterDialogFragment

class ItemClickListener(private val fragment: FilterDialogFragment) : a_2() {
    override fun e(adapter: g_2<*, *>, view: View, position: Int) {
        fragment.adapter?.toggleCheck(position)
    }

    override fun a(baseItemAdapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(baseItemAdapter, view, position)
        when (view!!.id) {
        }
    }

}
