package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class HighestPartnershipInfoClickListener(private val fragment: AverageRunsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Showing Information
        val img: SquaredImageView = fragment.requireView()
            .findViewById<View>(R.id.ivInfoHighestPartnership) as SquaredImageView
        // Does nothing if highestPartnership or its graphConfig is still null, as when tapped before
        // data loads.
        val graphConfig = fragment.highestPartnership?.graphConfig ?: return
        fragment.showTooltip(
            img,
            graphConfig.helpText,
            0L
        )
    }
}
