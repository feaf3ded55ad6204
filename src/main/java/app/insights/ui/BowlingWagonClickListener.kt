/*
 * Click handler that points the bowling fragment's rootView at the wagon-wheel image, takes share
 * text from its graph config, then loads insights and runs the share.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingWagonClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.isSelectedFlag = false
        fragment.rootView = fragment.requireView().findViewById<WagonWheelImageView>(R.id.ivGround)
        // Both bowlingInsights and the wagon-wheel graph config must be non-null here.
        fragment.shareText = fragment.bowlingInsights!!.insightsGraphConfigKt.bowlingWagonWheelGraphConfig()!!.shareText
        fragment.runInsightsLoad()
        fragment.runShare()
    }

}
