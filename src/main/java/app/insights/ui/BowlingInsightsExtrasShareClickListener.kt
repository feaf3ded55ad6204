/*
 * Shares the bowling extras card. On click it turns off share-all and share mode and makes the
 * extras card the view to share. It then copies the share text and name from the extras graph
 * config, calls shareInsight and runs afterShare.
 */
package app.insights.ui

import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingInsightsExtrasShareClickListener(val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.setShareAll(false)
        fragment.isShareMode = false
        fragment.setShareView(fragment.requireView().findViewById<CardView>(R.id.cardExtras))
        // Requires bowlingInsights and its extras config to be loaded, or the !! assertions throw.
        fragment.shareText = fragment.bowlingInsights!!.getInsightsGraphConfigKt().extras!!.shareText
        fragment.shareTitle = fragment.bowlingInsights!!.getInsightsGraphConfigKt().extras!!.name
        fragment.shareInsight()
        fragment.afterShare()
    }
}
