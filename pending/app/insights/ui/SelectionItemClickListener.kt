/*
 * Handles taps in the dialog's filter list. A plain item tap toggles the check at that position on
 * the adapter from getFilterAdapter, if it returns one. Child-view taps end in an empty when.
 */
package app.insights.ui

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

internal class SelectionItemClickListener(private val fragment: InsightsDialogFragment2) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        getFilterAdapter(fragment)?.toggleCheck(position)
    }

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(baseQuickAdapter, view, position)
        when (view!!.id) {
        }
    }
}
