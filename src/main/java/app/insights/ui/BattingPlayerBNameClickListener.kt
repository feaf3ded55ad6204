/*
 * Handles a tap on player B's name in a BattingComparisonFragment by updating the player
 * selection.
 */
package app.insights.ui

import android.view.View
import android.widget.TextView
import com.norvirex.norvirex.R

class BattingPlayerBNameClickListener(private val battingPositionFragment: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tvBattingPositionPlayerBName = battingPositionFragment.requireView().findViewById(R.id.tvBattingPositionPlayerBName) as TextView
        // Player A is always passed as selected; player B only when the name view's paintFlags are
        // all clear.
        battingPositionFragment.updatePlayerSelection(true,tvBattingPositionPlayerBName.paintFlags == 0)
    }
}
