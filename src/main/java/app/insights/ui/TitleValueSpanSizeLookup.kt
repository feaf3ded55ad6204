/*
 * Gives each grid cell the span size stored on the TitleValueModel at the same position in the
 * list.
 */
package app.insights.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.model.TitleValueModel
import com.chad.library.adapter.base.BaseQuickAdapter

class TitleValueSpanSizeLookup(private val items: List<*>) : BaseQuickAdapter.SpanSizeLookup {
    override fun getSpanSize(
        gridLayoutManager: GridLayoutManager,
        position: Int
    ): Int {
        // Every item at an adapter position must be a TitleValueModel, or the cast throws.
        val item = items[position]
        return (item as TitleValueModel).spanSize
    }

}
