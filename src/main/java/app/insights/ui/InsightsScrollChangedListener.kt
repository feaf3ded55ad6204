/*
 * Loads the match bowling insight sections as they scroll into view. On each scroll change it
 * tests which section layouts are visible and calls the matching loader. The best-five-over card
 * depends on the innings: it loads only in innings 1 with bowler data present, and is hidden in
 * innings 2.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.MatchBowlingInsightFragment

class InsightsScrollChangedListener(private val  fragment: MatchBowlingInsightFragment) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        fragment.view?.findViewById<NestedScrollView>(R.id.nestedScrollView)!!.getHitRect(scrollBounds)

        // This check runs on every scroll change, so a loader can be called many times while its
        // layout stays visible.
        if (fragment.isViewVisible(fragment.view?.findViewById<LinearLayout>(R.id.layTypeOfWickets))) {
            fragment.loadTypeOfWickets()
        }

        // Both the `!!` on matchInfo and the one on the view lookup throw if that data or view is
        // missing.
        if (fragment.isViewVisible(fragment.view?.findViewById<LinearLayout>(R.id.layBestFiveOver))
                && fragment.bestBowlerData != null && fragment.matchInsightData.matchInfo!!.inning == 1) {
            fragment.loadBestFiveOver()
        }else{
            // This branch is also reached in innings 1 when the layout is off screen, and then
            // nothing happens. Any innings other than 1 or 2 also leaves the card untouched.
            if (fragment.bestBowlerData != null && fragment.matchInsightData.matchInfo!!.inning == 2) {
                fragment.view?.findViewById<CardView>(R.id.cardBestFiveOver)!!.visibility = View.GONE
            }
        }

        if (fragment.isViewVisible(fragment.view?.findViewById<LinearLayout>(R.id.layBoundariesInOver))) {
            fragment.loadBoundariesInOver()
        }
        if (fragment.isViewVisible(fragment.view?.findViewById<LinearLayout>(R.id.layBestBatsman))) {
            fragment.loadBestBatsman()
        }
    }
}
