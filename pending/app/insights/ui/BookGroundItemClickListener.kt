package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.BookGroundModel
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class BookGroundItemClickListener(private val fragment: FilterDialogFragment3) : a_2() {
    override fun a(adapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(adapter, view, position)
        when (view!!.id) {
            else -> {

            }
        }
    }

    override fun e(adapter: g_2<*, *>?, view: View?, position: Int) {
        // The element at position from adapter.c() must be a BookGroundModel or the cast throws. A
        // null fragment adapter skips the toggle.
        fragment.adapter?.toggleSelection(position, adapter!!.c()[position] as BookGroundModel)
    }
}
