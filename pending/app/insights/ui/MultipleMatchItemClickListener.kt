package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.MultipleMatchItem
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class MultipleMatchItemClickListener(
    private val fragment: MultipleMatchesFragment
) : a_2() {

    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // Clicks are ignored when there is no adapter or the list is empty. Otherwise position
        // indexes straight into that list.
        if (adapter != null && adapter.c().size > 0) {
            val multipleMatchItems = adapter.c() as ArrayList<MultipleMatchItem>
            val matchItem = multipleMatchItems[position]
            MatchItemNavigator.openMatch(fragment.navigator, matchItem)
        }
    }
}
