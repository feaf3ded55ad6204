/*
 * Resets the states screen and reloads it: the adapter is emptied and refreshed and its recycled
 * views dropped, then the fragment's callback and title values are cleared before the states load
 * again.
 */
package app.insights.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import java.util.ArrayList

/**
 * Clears the loaded states and reloads them.
 */
class ClearStatesRunnable(val fragment: BattingInsightsFragment) : Runnable {

    override fun run() {
        if (fragment.getInsightsAdapter() != null) {
            fragment.getInsightsAdapter()!!.setNewData(ArrayList())
            fragment.getInsightsAdapter()!!.notifyDataSetChanged()
            (fragment.findCachedViewById(R.id.rvStates) as RecyclerView?)!!.recycledViewPool.clear()
        }
        fragment.setCallback(null)
        fragment.getTitleValues()?.clear()
        fragment.loadStatesData()
    }
}
