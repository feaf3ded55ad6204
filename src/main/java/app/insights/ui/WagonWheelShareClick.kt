/*
 * Switches the face-off screen to the wagon wheel. It clears both selection flags, shows the
 * ground image, builds the share text from both player names, sets the title, then shows and
 * refreshes the wagon wheel.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.R

class WagonWheelShareClick(val owner: FaceOffFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.selected = false
        owner.selectedFlag = false
        val ivGround = owner.findCachedViewById(R.id.ivGround) as WagonWheelImageView
        owner.showView(ivGround)

        // isTeamAFirst sets the name order: true fills the two format arguments with first then
        // second player, and false swaps them.
        owner.shareText = owner.getString(
            com.norvirex.fcl.R.string.share_faceoff_wagon_wheel,
            if (owner.isTeamAFirst) owner.firstPlayerName else owner.secondPlayerName,
            if (owner.isTeamAFirst) owner.secondPlayerName else owner.firstPlayerName
        )

        owner.title = owner.getString(com.norvirex.fcl.R.string.title_wagon_wheel)

        owner.showWagonWheel()
        owner. refreshWagonWheel()
    }

}
