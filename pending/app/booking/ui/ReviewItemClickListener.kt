/*
 * Forwards a tap to openMatch only when the adapter has data, the position is non-negative and the
 * fragment is attached to an activity.
 */
package app.booking.ui

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ReviewItemClickListener(val fragment: MatchListFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter != null && adapter.getData().size > 0 && position >= 0 && fragment.activity != null) {
            fragment.openMatch(position)
        }
    }
}
