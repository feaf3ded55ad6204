package app.insights.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.model.TitleValueModel
import d.g.a.a.a.g_2

class TitleSpanSizeLookup(private val items: List<*>)  : g_2.e_2 {

    override fun a(gridLayoutManager: GridLayoutManager, position: Int): Int {
        // Each cell spans what its TitleValueModel sets; other item types fail this cast.
        val item = items[position] as TitleValueModel
        return item.spanSize
    }
}
