/*
 * Shows the spin-vs-pace help text as a tooltip on its info icon. The chained !! throws if the
 * insights, the section or its graph config is null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

internal class SpinVsPaceInfoClickListener(val fragment: TournamentInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val target = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoSpinVsPace)
        fragment.showTooltip(target, fragment.tournamentInsights!!.spinVsPace!!.graphConfig!!.helpText, 0)
    }
}
