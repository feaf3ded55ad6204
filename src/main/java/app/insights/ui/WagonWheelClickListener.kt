/*
 * Shows the wagon-wheel help tooltip on the info icon and picks its text by who is viewing. A
 * logged-in user whose id equals fragment.playerUserId sees the self-help string. Everyone else,
 * including logged-out viewers, sees the other-player string with the player's name filled in
 * twice.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.PlayerInsighsActivity

class WagonWheelClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (NorviRex.getInstance().isLoggedOut) {
            fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoWagonWheel)!!, fragment.getString(com.norvirex.fcl.R.string.help_playing_style_other, (fragment.activity as PlayerInsighsActivity).playerInsights.name, (fragment.activity as PlayerInsighsActivity).playerInsights.name), 0)
        } else if (NorviRex.getInstance().currentUser.userId == fragment.playerUserId) {
            fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoWagonWheel)!!, fragment.getString(com.norvirex.fcl.R.string.help_playing_style_self), 0)
        } else {
            fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoWagonWheel)!!, fragment.getString(com.norvirex.fcl.R.string.help_playing_style_other, (fragment.activity as PlayerInsighsActivity).playerInsights.name, (fragment.activity as PlayerInsighsActivity).playerInsights.name), 0)
        }
    }
}
