/*
 * Opens the match behind a tapped history row through MatchItemNavigator.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.MultipleMatchItem
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class MultipleMatchItemClickListener(
    private val fragment: MatchInsightsHistoryFragment
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Does nothing when the adapter is null or empty. Otherwise the data is cast to a list of
        // MultipleMatchItem and indexed by position, so position must be within its size.
        if (adapter != null && adapter.getData().size > 0) {
            val multipleMatchItems = adapter.getData() as ArrayList<MultipleMatchItem>
            val matchItem = multipleMatchItems[position]
            MatchItemNavigator.openMatch(fragment, matchItem)
        }
    }
}
