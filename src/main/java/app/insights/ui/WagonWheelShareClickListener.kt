/*
 * Click handler that shares only the wagon wheel image from a batting comparison: it sets the
 * fragment's share mode flags, hides the filter icons, picks the view and caption, then shares and
 * resets the share state.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.R

/**
 * Shares the batting wagon wheel of both compared players.
 */
class WagonWheelShareClickListener(val fragment: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.shareFullPage = false
        fragment.shareWagonWheel = true
        fragment.showFilterIcons(false)
        // Only player A's ground view becomes the shared image, while the caption names both
        // players.
        val wagonWheelView = fragment.findCachedViewById(R.id.rawWagonWheelPlayerA)!!
        val ivGround = wagonWheelView.findViewById<View>(R.id.ivGround) as WagonWheelImageView
        fragment.shareView = ivGround
        fragment.shareText = fragment.getString(com.norvirex.fcl.R.string.share_batting_wagon_wheel, "${fragment.playerAInsights!!.name} and ${fragment.playerBName}")
        fragment.shareContent()
        fragment.resetShareState()
    }
}
