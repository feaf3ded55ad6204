/*
 * On click, shows the score-on-ground help text from the tournament insights' graph config as a
 * tooltip on its info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class ScoreOnGroundHelpClickListener(private val fragment: TournamentInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showTooltip(fragment.findCachedViewById(R.id.ivInfoScoreOnGround) as SquaredImageView,
            fragment.tournamentInsights!!.scoreOnGround!!.graphConfig!!.helpText, 0L)
    }
}
