/*
 * Runnable that empties the host's states list, drops its cached row views, then resets chartPanel
 * and calls clearStates.
 */
package app.insights.ui

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.norvirex.R

class StatesClearRunnable(private val host: TeamInsightsFragment) : Runnable {
    override fun run() {
        val adapter = host.statesAdapter
        if (adapter != null) {
            adapter.setNewData(ArrayList())
            adapter.notifyDataSetChanged()
            val rv: RecyclerView = host.requireView().findViewById(R.id.rvStates)
            // Discards cached view holders so later rows are created fresh.
            rv.recycledViewPool.clear()
        }
        // Runs even when no adapter exists.
        host.chartPanel = null
        host.clearStates()
    }
}
