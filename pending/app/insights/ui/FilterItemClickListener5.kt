/*
 * Forwards a tap on a filter list row to the fragment's filter adapter, which toggles the
 * selection of the FilterModel at that row's position.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.FilterModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class FilterItemClickListener5(private val owner: FilterFragment2) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        val filterAdapter = FilterFragment2.getFilterAdapter(owner)
        // With no filter adapter the tap does nothing; the model is read from the clicked
        // adapter's data, so the position must be within that data.
        if (filterAdapter != null) {
            filterAdapter.toggleSelection(
                position,
                adapter!!.getData()[position] as FilterModel
            )
        }
    }
}
