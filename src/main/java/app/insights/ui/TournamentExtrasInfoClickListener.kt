/*
 * On click, shows a tooltip at the extras info icon, using the tournament extras graph config's
 * help text and 0 as the last argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TournamentExtrasInfoClickListener(private val fragment: TournamentInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoExtras), fragment.tournamentInsights!!.extras!!.graphConfig!!.helpText, 0)
    }
}
