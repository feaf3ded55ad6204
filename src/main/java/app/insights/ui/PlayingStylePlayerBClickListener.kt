package app.insights.ui

import android.view.View
import android.widget.TextView
import com.norvirex.norvirex.R

/**
 * Handles the click on Player B's name in the playing style section.
 */
class PlayingStylePlayerBClickListener(
    private val fragment: BattingComparisonFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tvPlayingStylePlayerBName = fragment.requireView().findViewById<TextView>(R.id.tvPlayingStylePlayerBName)
        // The name is not selected yet while it carries no paint flags
        val isSelected = tvPlayingStylePlayerBName.paintFlags == 0
        // The first argument is always true from this player B listener.
        fragment.updatePlayingStyleSelection(true, isSelected)
    }
}
