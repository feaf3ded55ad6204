/*
 * Handles a tap on player A's name in a BowlingComparisonFragment by updating the player
 * selection.
 */
package app.insights.ui

import android.view.View
import android.widget.TextView
import com.norvirex.norvirex.R

class BowlingPlayerANameClickListener(private val bowlingFragment: BowlingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tvBowlingPositionPlayerAName = bowlingFragment.requireView().findViewById(R.id.tvBowlingPositionPlayerAName) as TextView
        // Player A counts as selected only when the name's paintFlags are all clear; player B is
        // always passed as selected.
        bowlingFragment.updatePlayerSelection(tvBowlingPositionPlayerAName.paintFlags == 0,true)
    }
}
