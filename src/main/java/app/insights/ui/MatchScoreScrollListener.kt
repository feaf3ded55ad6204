/*
 * On each scroll change, triggers the batting insight fragment's animation for every section
 * layout that isViewVisible reports on screen, checking each one on every event.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.norvirex.norvirex.R

class MatchScoreScrollListener(val fragment: BattingInsightFragment) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        fragment.findCachedViewById(R.id.nestedScrollView)!!.getHitRect(scrollBounds)

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.layHighestRunOver))) {
            fragment.animateHighestRunOver()
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.layOverComparision))) {
            fragment.animateOverComparison()
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.layBoundaryComparision))) {
            fragment.animateBoundaryComparison()
        }

        // The best-five-over section is handled only once its data exists. In the first innings it
        // animates when visible, and in the second innings its card is hidden whether or not it is
        // on screen. Any other inning value leaves it untouched, and matchScore must be non-null
        // here.
        if (fragment.bestFiveOverData != null) {
            if (fragment.isViewVisible(fragment.findCachedViewById(R.id.layBestFiveOver)) && fragment.matchScore!!.matchInning == 1) {
                fragment.animateBestFiveOver()
            } else if (fragment.bestFiveOverData != null && fragment.matchScore!!.matchInning == 2) {
                fragment.findCachedViewById(R.id.cardBestFiveOver)!!.visibility = View.GONE
            }
        }
        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.layMaidenOver))) {
            fragment.animateMaidenOver()
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.layBestBatsman))) {
            fragment.animateBestBatsman()
        }
    }
}
