/*
 * Click handler for the playing-style info icon that shows the help text from the parent
 * fragment's batting insights config as a tooltip anchored to that icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class PlayingStyleInfoClickListener(
        private val parent: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val ivInfoPlayingStyle = parent.requireView().findViewById<SquaredImageView>(R.id.ivInfoPlayingStyle)
        val config = parent.battingInsights.insightsGraphConfigKt.playingStyle!!
        parent.showToolTip(ivInfoPlayingStyle, config.helpText, 0)
    }
}
