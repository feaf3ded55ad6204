package app.booking.ui

import android.view.View
import com.norvirex.norvirex.model.TitleValueModel
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class FilterItemListener(val fragment: FilterDialogFragment) : a_2() {
    override fun a(adapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(adapter, view, position)
        view!!.id
    }

    override fun e(adapter: g_2<*, *>?, view: View?, position: Int) {
        // Toggles through the fragment's adapter field, so that field must be set before any touch
        // arrives.
        fragment.adapter?.toggleSelection(position, adapter!!.c()[position] as TitleValueModel)
    }
}
