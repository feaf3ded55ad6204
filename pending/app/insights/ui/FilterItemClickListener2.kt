/*
 * Forwards a tap on a filter list row to the dialog fragment's filter adapter, passing the row's
 * position and its FilterModel.
 */
package app.insights.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.model.FilterModel
import app.booking.ui.FilterDialogFragment

class FilterItemClickListener2(val fragment: FilterDialogFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val filterAdapter = fragment.filterAdapter
        // Taps are ignored while the fragment has no filter adapter.
        if (filterAdapter != null) {
            val filterModel = adapter!!.data[position] as FilterModel
            filterAdapter.toggleSelection(position, filterModel)
        }
    }
}
