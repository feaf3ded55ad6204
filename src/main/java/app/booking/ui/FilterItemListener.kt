/*
 * Forwards simple row clicks in the filter list to the fragment's adapter, which toggles the
 * tapped item's selection.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.model.TitleValueModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class FilterItemListener(val fragment: FilterDialogFragment) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        view!!.id
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is taken from the adapter passed by the click and cast to TitleValueModel. The
        // toggle then runs on fragment.adapter, and nothing happens while that is null.
        fragment.adapter?.toggleSelection(position, adapter!!.getData()[position] as TitleValueModel)
    }
}
