/*
 * Triggers the loading of live match insights sections as the user scrolls. On every scroll change
 * it passes each of seven section layouts in turn to owner.handleViewAction. For each layout where
 * that call returns true, it calls the paired owner load method. The checks are independent, so
 * one scroll event can start several loads, and they always run in the fixed order from batting
 * order down to bowlers to attack.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt

class ScrollSectionListener(val owner: LiveMatchInsightsActivityKt) :
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val scrollBounds = Rect()
        (owner.findCachedViewById(R.id.nestedScrollView) as NestedScrollView?)!!.getHitRect(scrollBounds)
        // The layout may be null, since the cast is to LinearLayout?, so handleViewAction must
        // accept null.
        if (owner.handleViewAction(
                owner.findCachedViewById(R.id.layBattingOrder) as LinearLayout?
            )
        ) {
            owner.loadSuggestedBattingOrder()
        }

        if (owner.handleViewAction(
                owner.findCachedViewById(R.id.layBowlingOrder) as LinearLayout?
            )
        ) {
            owner.loadSuggestedBowlingOrder()
        }
        if (owner.handleViewAction(
                owner.findCachedViewById(R.id.layBestBatsman) as LinearLayout?
            )
        ) {
            owner.loadTopThreeBatsmen()
        }
        if (owner.handleViewAction(
                owner.findCachedViewById(R.id.layBestBowler) as LinearLayout?
            )
        ) {
            owner.loadTopThreeBowlers()
        }
        // A true result for layAttackingBatsman starts loadOverComparison.
        if (owner.handleViewAction(
                owner.findCachedViewById(R.id.layAttackingBatsman) as LinearLayout?
        )){
            owner.loadOverComparison()
        }
        // A true result for layWicketTackingBowlers starts loadWicketTakingBowlers.
        if (owner.handleViewAction(
                owner.findCachedViewById(R.id.layWicketTackingBowlers) as LinearLayout?
        )){
            owner.loadWicketTakingBowlers()
        }
        // A true result for layBowlersToAttack starts loadFightingTotal.
        if (owner.handleViewAction(
                owner.findCachedViewById(R.id.layBowlersToAttack) as LinearLayout?
        )
        ) {
            owner.loadFightingTotal()
        }
    }
}
