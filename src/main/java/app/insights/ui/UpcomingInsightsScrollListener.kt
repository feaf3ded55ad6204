/*
 * Loads sections of UpcomingMatchInsightsActivityKt as the user scrolls. On each scroll change, it
 * checks nine section layouts in a fixed order. For every section the activity reports as fully
 * visible, it calls that section's load method. The checks are independent, so one scroll event
 * can trigger several loads. A section that stays in view is asked to load again on every later
 * scroll event.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt

class UpcomingInsightsScrollListener(private val activity: UpcomingMatchInsightsActivityKt) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val scrollBounds = Rect()
        // Views are looked up again on each event, so the listener holds no view references
        // between scrolls.
        val nestedScrollView = activity.findViewById(R.id.nestedScrollView) as NestedScrollView
        nestedScrollView.getHitRect(scrollBounds)

        val layOutComeOfAll = activity.findViewById<LinearLayout>(R.id.layOutComeOfAll)
        // Visibility is judged by the activity's runIsFullyVisible for each layout; this listener
        // only maps each layout to its loader.
        if (activity.runIsFullyVisible(layOutComeOfAll)) {
            activity.runLoadOutComeOfAll()
        }

        val layFightingTotal = activity.findViewById<LinearLayout>(R.id.layFightingTotal)
        if (activity.runIsFullyVisible(layFightingTotal)) {
            // Fighting total is the only section whose loader takes an argument, passed here as
            // the string "0".
            activity.runLoadFightingTotal("0")
        }

        val layBestBatsman = activity.findViewById<LinearLayout>(R.id.layBestBatsman)
        if (activity.runIsFullyVisible(layBestBatsman)) {
            activity.runLoadBestBatsman()
        }

        val layBestBowler = activity.findViewById<LinearLayout>(R.id.layBestBowler)
        if (activity.runIsFullyVisible(layBestBowler)) {
            activity.runLoadBestBowler()
        }

        val layAttackingBatsman = activity.findViewById<LinearLayout>(R.id.layAttackingBatsman)
        if (activity.runIsFullyVisible(layAttackingBatsman)) {
            activity.runLoadAttackingBatsman()
        }

        val layWicketTackingBowlers = activity.findViewById<LinearLayout>(R.id.layWicketTackingBowlers)
        if (activity.runIsFullyVisible(layWicketTackingBowlers)) {
            activity.runLoadWicketTackingBowlers()
        }

        val layBowlersToAttack = activity.findViewById<LinearLayout>(R.id.layBowlersToAttack)
        if (activity.runIsFullyVisible(layBowlersToAttack)) {
            activity.runLoadBowlersToAttack()
        }

        val layBattingOrder = activity.findViewById<LinearLayout>(R.id.layBattingOrder)
        // The batting and bowling order layouts trigger the suggested-order loaders.
        if (activity.runIsFullyVisible(layBattingOrder)) {
            activity.runLoadSuggestedBattingOrder()
        }

        val layBowlingOrder = activity.findViewById<LinearLayout>(R.id.layBowlingOrder)
        if (activity.runIsFullyVisible(layBowlingOrder)) {
            activity.runLoadSuggestedBowlingOrder()
        }

    }
}
