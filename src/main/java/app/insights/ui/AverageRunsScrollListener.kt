/*
 * Listens for scroll changes and, on each one, asks the host fragment whether each of twelve
 * section containers is fully visible, calling that section's load method when it is. All state
 * lives in the fragment: the listener only finds views by id and hands both the visibility test
 * and the loading to the fragment. Checks are independent, so one scroll event can trigger several
 * loads, run in the order written.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R

/**
 * Monitors scrolling in the view and triggers section visibility checks.
 */
class AverageRunsScrollListener(
    private val fragment: AverageRunsFragment
) : ViewTreeObserver.OnScrollChangedListener {

    /**
     * Runs on every scroll change and repeats all twelve lookups each time; requireView() throws
     * once the fragment has no view, so the listener must only be attached while that view exists.
     */
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        
        fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).getHitRect(scrollBounds)

        // Load each section once it is visible
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrStats))) {
            // Nothing here stops a repeat, so any guard against loading a section twice while it
            // stays visible has to live inside the fragment's load methods.
            fragment.loadStats()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrCurrentForm))) {
            fragment.loadCurrentForm()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrToss))) {
            fragment.loadToss()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrAvgRunScored))) {
            fragment.loadAvgRunScored()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrAvgRunsGiven))) {
            fragment.loadAvgRunsGiven()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrTypesOfRunsScored))) {
            fragment.loadTypesOfRunsScored()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrTypesOfRunsGiven))) {
            fragment.loadTypesOfRunsGiven()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrExtras))) {
            fragment.loadExtras()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrTopBatsman))) {
            fragment.loadTopBatsman()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrTopBowler))) {
            fragment.loadTopBowler()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrOverAllInsights))) {
            fragment.loadOverAllInsights()
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<LinearLayout>(R.id.lnrHighestPartnership))) {
            // The last check in the chain; with a short layout it can fire in the same event as
            // all the checks above.
            fragment.loadHighestPartnership()
        }
    }
}
