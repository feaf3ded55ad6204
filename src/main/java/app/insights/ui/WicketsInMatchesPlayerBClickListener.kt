/*
 * On click, toggles the wickets-in-matches view of BowlingComparisonFragment, passing true and
 * whether the player B name label has no paint flags set.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R

class WicketsInMatchesPlayerBClickListener(private val fragment: BowlingComparisonFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val isBowlingB: Boolean = (fragment.findCachedView(R.id.tvWicketsInMatchesPlayerBName)
                as com.norvirex.android.view.TextView).paintFlags == 0
        BowlingComparisonFragment.toggleWicketsInMatches(
            fragment,
            true,
            isBowlingB
        )
    }
}
