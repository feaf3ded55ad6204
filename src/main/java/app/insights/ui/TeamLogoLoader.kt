/*
 * Runnable that fills the team A logo and name in an AverageRunsFragment from the given team. It
 * does nothing when the team is null or the fragment has no activity.
 */
package app.insights.ui

import android.widget.TextView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.Team
import com.norvirex.fcl.R

class TeamLogoLoader(private val fragment: AverageRunsFragment, private val team: Team?) : Runnable {
    override fun run() {
        team?.let {
            // This returns from run() itself, so neither the logo nor the name is set.
            if (fragment.activity==null) return
            // An empty logo URL loads the player placeholder drawable with an empty URL and -1
            // sizes.
            if (AppUtils.isEmptyUrl(it.teamLogoUrl)) {
                AppUtils.loadImage(fragment.activity, "", R.drawable.ic_placeholder_player, null, -1, -1, fragment.requireView().findViewById<SquaredImageView>(com.norvirex.norvirex.R.id.imgTeamA))
            } else {
                // Otherwise, the logo is loaded from teamLogoUrl with the "team_logo/" path
                // argument.
                AppUtils.loadImage(fragment.activity, it.teamLogoUrl, fragment.requireView().findViewById<SquaredImageView>(com.norvirex.norvirex.R.id.imgTeamA), false, false, -1, false, null, "m", "team_logo/")
            }
            // The name is set in both branches, after the logo load has been started.
            fragment.requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvTeamAName)!!.text=it.name
        }
    }
}
