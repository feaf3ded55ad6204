/*
 * Gives each grid position the span stored in its TitleValueModel, so an item with spanSize 2
 * takes two spans.
 */
package app.insights.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.model.TitleValueModel
import com.chad.library.adapter.base.BaseQuickAdapter

class GridSpanSizeLookup(private val items: List<TitleValueModel>) : BaseQuickAdapter.SpanSizeLookup {
    override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
        // The position must be a valid index into items, or this throws.
        return items[position].spanSize
    }
}
