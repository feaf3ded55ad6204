/*
 * Clears the bowling insights screen by emptying the stats adapter and its cached row views,
 * removing the fragment's callback and title values, and then asking the fragment to refresh.
 */
package app.insights.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingInsightsClearRunnable(private val fragment: BowlingInsightsFragment) : Runnable {
    override fun run() {
        // Empty the stats list and drop its recycled views before refreshing
        if (BowlingInsightsFragment.getAdapter(fragment) != null) {
            BowlingInsightsFragment.getAdapter(fragment)!!.setNewData(ArrayList())
            // The change notice follows setNewData, so the list is redrawn with no rows before the
            // pool is cleared.
            BowlingInsightsFragment.getAdapter(fragment)!!.notifyDataSetChanged()
            (fragment.findCachedViewById(R.id.rvStates) as RecyclerView?)!!.recycledViewPool.clear()
        }
        BowlingInsightsFragment.setCallback(fragment, null)
        // Title values are cleared only if present; a null list stays null.
        if (fragment.titleValues != null) fragment.titleValues!!.clear()
        // Refresh runs last, so it sees the emptied adapter, the null callback and the cleared
        // title values.
        BowlingInsightsFragment.refreshView(fragment)
    }
}
