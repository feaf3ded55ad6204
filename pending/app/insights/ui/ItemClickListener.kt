/*
 * Routes taps on rows of a quick-adapter list to the filter dialog's adapter, which toggles the
 * checked state of the tapped row; child-view clicks go to the base listener.
 */
package app.insights.ui

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.booking.ui.FilterDialogFragment

class ItemClickListener(private val fragment: FilterDialogFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // With ?., a tap that arrives while the dialog's adapter is null does nothing.
        fragment.adapter?.toggleCheck(position)
    }

    override fun onItemChildClick(baseItemAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(baseItemAdapter, view, position)
        when (view!!.id) {
        }
    }

}
