/*
 * Forwards a tap on a filter row to the filter adapter with the row index and that row's
 * FilterModel so it can toggle selection; nothing toggles while filterAdapter is null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.FilterModel

class FilterItemClickListener4(private val owner: FilterFragment2) : com.chad.library.adapter.base.listener.OnItemClickListener() {
    override fun onSimpleItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View, position: Int) {
        owner.filterAdapter?.toggleSelection(position, adapter!!.getData()[position] as FilterModel)
    }
}
