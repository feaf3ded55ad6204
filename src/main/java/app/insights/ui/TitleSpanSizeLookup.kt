/*
 * Sets the width of each grid cell to the span size held in the TitleValueModel at that position
 * in the item list.
 */
package app.insights.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.model.TitleValueModel
import com.chad.library.adapter.base.BaseQuickAdapter

class TitleSpanSizeLookup(private val items: List<*>)  : BaseQuickAdapter.SpanSizeLookup {

    override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
        // Every item must be a TitleValueModel, or this cast throws.
        val item = items[position] as TitleValueModel
        return item.spanSize
    }
}
