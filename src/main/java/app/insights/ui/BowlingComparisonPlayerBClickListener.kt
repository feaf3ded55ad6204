/*
 * Tapping opens the profile of the fragment's selected player under the current filter index; if
 * either value is null when clicked, the tap throws.
 */
package app.insights.ui

import android.view.View

class BowlingComparisonPlayerBClickListener(private val fragment: BowlingComparisonFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val selectedFilterIndex = BowlingComparisonFragment.selectedFilterIndex(fragment)!!
        val player = fragment.selectedPlayer()!!
        BowlingComparisonFragment.openPlayerProfile(
            fragment,
            selectedFilterIndex, player.pkPlayerId
        )
    }

}
