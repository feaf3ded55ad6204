package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.FilterModel
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class FilterItemClickListener5(private val owner: FilterFragment2) : a_2() {
    override fun e(
        adapter: g_2<*, *>?,
        view: View,
        position: Int
    ) {
        // Taps are ignored until the filter adapter exists; the tapped row's item must be a
        // FilterModel.
        val filterAdapter = FilterFragment2.getFilterAdapter(owner)
        if (filterAdapter != null) {
            filterAdapter.toggleSelection(
                position,
                adapter!!.c()[position] as FilterModel
            )
        }
    }
}
