/*
 * Shows a help tooltip on the wagon-wheel info icon, with text that depends on who is viewing.
 * Logged-out users, and logged-in users viewing another player, get the other-player string,
 * formatted with the player's name from the hosting PlayerInsighsActivity. A logged-in user
 * viewing their own id gets the self string instead.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.PlayerInsighsActivity

class WagonWheelHelpListener(private val fragment: BowlingComparisonFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (NorviRex.getInstance().isLoggedOut) {
            val anchorView = fragment.findCachedViewById(R.id.ivInfoWagonWheel) as SquaredImageView
            // The fragment must be attached to a PlayerInsighsActivity, or the cast throws.
            fragment.showTooltip(anchorView, fragment.getString(com.norvirex.fcl.R.string.help_playing_style_other, (fragment.activity as PlayerInsighsActivity).playerInsights.name, (fragment.activity as PlayerInsighsActivity).playerInsights.name), 0L)
        } else {
            // The viewer counts as self when the current user's id equals the fragment's player id
            // argument.
            val isSelf = NorviRex.getInstance().currentUser.userId == BowlingComparisonFragment.getPlayerIdArg(fragment)
            if (isSelf) {
                val anchorView = fragment.findCachedViewById(R.id.ivInfoWagonWheel) as SquaredImageView
                fragment.showTooltip(anchorView, fragment.getString(com.norvirex.fcl.R.string.help_playing_style_self), 0L)
            } else {
                val anchorView = fragment.findCachedViewById(R.id.ivInfoWagonWheel) as SquaredImageView
                fragment.showTooltip(anchorView, fragment.getString(com.norvirex.fcl.R.string.help_playing_style_other, (fragment.activity as PlayerInsighsActivity).playerInsights.name, (fragment.activity as PlayerInsighsActivity).playerInsights.name), 0L)
            }
        }
    }
}
