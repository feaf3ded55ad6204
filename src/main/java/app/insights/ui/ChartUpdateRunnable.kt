/*
 * Runnable that hands its stored series data and chart view to the bowling fragment's updateChart,
 * passing -1 as the first argument.
 */
package app.insights.ui

import android.view.View

class ChartUpdateRunnable(
    private val fragment: BowlingComparisonFragment,
    private val seriesData: ArrayList<*>,
    private val chart: View
) : Runnable {
    override fun run() {
        fragment.updateChart(-1, seriesData, chart)
    }
}
