/*
 * Forwards a tap on a filter row to the dialog fragment's filterListener, passing the row position
 * and the FilterModel stored at that position.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.FilterModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.booking.ui.FilterDialogFragment

class FilterItemClickListener(private val fragment: FilterDialogFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // With no listener set the tap is ignored and the adapter is never read; otherwise the
        // cast throws unless every row item is a FilterModel.
        fragment.filterListener?.let {
            val filterModel = adapter!!.getData()[position] as FilterModel
            it.onFilterSelected(position, filterModel)
        }
    }
}
