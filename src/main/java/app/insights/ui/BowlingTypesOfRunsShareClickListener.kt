package app.insights.ui

import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingTypesOfRunsShareClickListener(val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only the types of runs card is shared, as the extras card is. bowlingInsights and its
        // typesOfRuns config must already be loaded.
        fragment.setShareAll(false)
        fragment.isShareMode = false
        fragment.setShareView(fragment.requireView().findViewById<CardView>(R.id.cardTypesOfRuns))
        fragment.shareText = fragment.bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.shareText
        fragment.shareTitle = fragment.bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.name
        fragment.shareInsight()
        fragment.afterShare()
    }
}
