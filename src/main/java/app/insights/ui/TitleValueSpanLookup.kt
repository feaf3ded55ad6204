/*
 * Returns the column span of the TitleValueModel at the position. Every entry in items must be a
 * TitleValueModel, or the cast throws.
 */
package app.insights.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.model.TitleValueModel
import com.chad.library.adapter.base.BaseQuickAdapter

class TitleValueSpanLookup(val items: List<*>) : BaseQuickAdapter.SpanSizeLookup {
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
        val item = items[position] as TitleValueModel
        return item.spanSize
    }
}
