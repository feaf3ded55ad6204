/*
 * On click, clears the fragment's current-form flags and scrolls to the current form card. It then
 * sets the help and title text from the team insights graph config, and finally refreshes and
 * loads the current form. It throws if teamInsights, insightsGraphConfigKt or graphConfig is null.
 */
package app.insights.ui

import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R

class TeamCurrentFormShareClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setShowCurrentForm(false)
        fragment.updateCurrentForm(false)
        fragment.scrollTo(fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm))
        fragment.setHelpText(
            fragment
                .teamInsights!!
                .insightsGraphConfigKt!!.graphConfig!!.helpText
        )
        fragment.setTitleText(
            fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.name
        )
        // The refresh runs before the load, after the flags and texts have already been updated.
        fragment.refreshCurrentForm()
        fragment.loadCurrentForm()
    }
}
