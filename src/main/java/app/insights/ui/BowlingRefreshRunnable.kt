/*
 * When run, resets the bowling fragment's selectedPosition to -1.
 */
package app.insights.ui

import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingRefreshRunnable(private val fragment: BowlingInsightsFragment) : Runnable {
    override fun run() {
        fragment.selectedPosition = -1
    }
}
