/*
 * Handles a tap on player B's name in a BowlingComparisonFragment by updating the player
 * selection.
 */
package app.insights.ui

import android.view.View
import android.widget.TextView
import com.norvirex.norvirex.R

class BowlingPlayerBNameClickListener(private val bowlingFragment: BowlingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tvBowlingPositionPlayerBName = bowlingFragment.requireView().findViewById(R.id.tvBowlingPositionPlayerBName) as TextView
        // Player A is always passed as selected; player B only when the name view's paintFlags are
        // all clear.
        bowlingFragment.updatePlayerSelection(true,tvBowlingPositionPlayerBName.paintFlags == 0)
    }
}
