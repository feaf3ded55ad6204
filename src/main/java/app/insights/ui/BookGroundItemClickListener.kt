package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.BookGroundModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class BookGroundItemClickListener(private val fragment: GroundSelectDialogFragment) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            else -> {

            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The element at position from adapter.getData() must be a BookGroundModel or the cast throws. A
        // null fragment adapter skips the toggle.
        fragment.adapter?.toggleSelection(position, adapter!!.getData()[position] as BookGroundModel)
    }
}
