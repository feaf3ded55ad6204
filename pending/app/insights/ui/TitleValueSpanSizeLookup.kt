package app.insights.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.model.TitleValueModel
import d.g.a.a.a.g_2

/**
 * Each item sets its own grid span, so every item must be a TitleValueModel.
 */
class TitleValueSpanSizeLookup(private val items: List<*>) : g_2.e_2 {
    override fun a(
        gridLayoutManager: GridLayoutManager,
        position: Int
    ): Int {
        val item = items[position]
        return (item as TitleValueModel).spanSize
    }

}
