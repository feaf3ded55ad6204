/*
 * Passes true to the fragment's setStrikeThrough when player A's name has no paint flags set, and
 * false when any flag is set.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class PlayingStyleToggleClickListener internal constructor(private val fragment: BattingComparisonFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val tvPlayerName =
            fragment.requireView().findViewById(R.id.tvPlayingStylePlayerAName) as TextView
        fragment.setStrikeThrough(tvPlayerName.paintFlags == 0, true)
    }
}
