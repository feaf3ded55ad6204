package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.FilterModel
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2
import app.booking.ui.FilterDialogFragment

class FilterItemClickListener(private val fragment: FilterDialogFragment) : a_2() {

    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // Clicks are ignored while no filterListener is set; the item must be a FilterModel.
        fragment.filterListener?.let {
            val filterModel = adapter!!.c()[position] as FilterModel
            it.onFilterSelected(position, filterModel)
        }
    }
}
