package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.FilterModel

class FilterItemClickListener4(private val owner: FilterFragment2) : d.g.a.a.a.c.a_2() {
    override fun e(adapter: d.g.a.a.a.g_2<*, *>?, view: View, position: Int) {
        // Does nothing when filterAdapter is null. The tapped item must be a FilterModel.
        owner.filterAdapter?.toggleSelection(position, adapter!!.c()[position] as FilterModel)
    }
}
