package app.insights.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.model.TitleValueModel
import d.g.a.a.a.g_2

class GridSpanSizeLookup(private val items: List<TitleValueModel>) : g_2.e_2 {
    override fun a(gridLayoutManager: GridLayoutManager?, position: Int): Int {
        // The span width comes from the item at this position, so the position must be within
        // items.
        return items[position].spanSize
    }
}
