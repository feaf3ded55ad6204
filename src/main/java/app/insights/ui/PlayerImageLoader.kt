/*
 * Runs as a task that puts a player's photo and name into the views of a player insights fragment;
 * nothing happens when the player is null or the fragment has no activity.
 */
package app.insights.ui

import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.PlayerInsights
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

/**
 * Shows the player's profile photo and name.
 */
class PlayerImageLoader(val fragment: PlayerInsightsFragment, val player: PlayerInsights?) : Runnable {

    override fun run() {
        if (player != null && fragment.activity != null) {
            // With no profile photo, a placeholder drawable is loaded into the image view instead
            // of a URL.
            if (AppUtils.isEmptyString(player.profilePhoto)) {
                AppUtils.loadImage(fragment.activity, "", R.drawable.ic_placeholder_player, null, -1, -1, fragment.findCachedViewById(com.norvirex.norvirex.R.id.imgPlayer) as SquaredImageView?)
            } else {
                AppUtils.loadImageFromUrl(fragment.activity, player.profilePhoto, fragment.findCachedViewById(com.norvirex.norvirex.R.id.imgPlayer) as SquaredImageView?, false, false, -1, false, null, "m", "user_profile/")
            }
            val tvPlayerName = fragment.findCachedViewById(com.norvirex.norvirex.R.id.tvPlayerName) as TextView?
            tvPlayerName!!.text = player.name
        }
    }
}
