/*
 * A Runnable that fills the face-off player header. It puts the player's photo, or a placeholder,
 * into imgPlayer and then shows the player's name. It does nothing when insights is null or the
 * fragment has no activity.
 */
package app.insights.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.PlayerInsights
import com.norvirex.fcl.R

class FaceOffPlayerImageLoader(private val fragment: FaceOffInsightsFragment, private val insights: PlayerInsights?) : Runnable {
    override fun run() {
        if (insights != null && fragment.activity != null) {
            // A null or empty profilePhoto takes the placeholder path: an empty URL with the
            // ic_placeholder_player drawable.
            if (AppUtils.isNullOrEmpty(insights.profilePhoto)) {
                AppUtils.loadImage(
                    fragment.activity,
                    "",
                    R.drawable.ic_placeholder_player,
                    null,
                    -1,
                    -1,
                    fragment.view?.findViewById<SquaredImageView>(com.norvirex.norvirex.R.id.imgPlayer)
                )
            } else {
                // This overload loads the stored profile photo with the path and size arguments
                // shown. Its optional target view is null if the fragment has no view.
                AppUtils.loadImage(
                    fragment.activity,
                    insights.profilePhoto,
                    fragment.view?.findViewById<SquaredImageView>(com.norvirex.norvirex.R.id.imgPlayer),
                    false,
                    false,
                    -1,
                    false,
                    null,
                    "m",
                    "user_profile/"
                )
            }
            // Unlike the image calls above, this !! throws if the fragment's view is gone while
            // its activity still exists.
            fragment.view?.findViewById<TextView>(com.norvirex.norvirex.R.id.tvPlayerName)!!.text =
                insights.name
        }
    }
}
