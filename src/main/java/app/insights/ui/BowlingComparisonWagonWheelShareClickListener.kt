/*
 * Shares player A's wagon wheel from the bowling comparison. It clears selection and marks the
 * fragment as sharing, then targets the ground image inside the rawWagonWheelPlayerA layout. It
 * sets the share text and title, then loads and shares the wagon wheel.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.R

class BowlingComparisonWagonWheelShareClickListener(private val fragment: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(isSelected = false)
        fragment.setSharing(sharing = true)
        fragment.setSelectedFlag(isSelected = false)
        fragment.setRootView(rootView = fragment.requireView().findViewById<View>(R.id.rawWagonWheelPlayerA).findViewById<WagonWheelImageView>(R.id.ivGround))
        // The string argument joins the two names with " and ", so "X" and "Y" give "X and Y".
        // playerInsights must be non-null here.
        fragment.setShareText(fragment.getString(com.norvirex.fcl.R.string.share_bowling_wagon_wheel, fragment.playerInsights!!.name + " and " + fragment.getBowlerName()))
        fragment.setTitle(fragment.getString(com.norvirex.fcl.R.string.title_wagon_wheel))
        fragment.loadWagonWheel()
        fragment.shareWagonWheel()
    }
}
