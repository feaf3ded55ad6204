/*
 * Prepares the out-between-balls card of a BattingInsightsFragment for sharing. It clears both
 * selection flags, points rootView at the card, and copies the share text and name from the graph
 * config. It then loads and shares.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class OutBetweenBallsCardClickListener(private val battingFragment: BattingInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        battingFragment.selected = false
        battingFragment.setSelectedFlag = false
        battingFragment.apply {
            val cardOutBetweenBalls = requireView().findViewById(R.id.cardOutBetweenBalls) as CardView
            rootView = cardOutBetweenBalls
            // A null anywhere in battingInsights.insightsGraphConfigKt.outBetweenBalls throws
            // here, after the flags and rootView have already changed.
            shareText = battingInsights!!.insightsGraphConfigKt!!.outBetweenBalls!!.shareText
            shotsLabel = battingInsights!!.insightsGraphConfigKt!!.outBetweenBalls!!.name
            runInsightsLoad()
            shareCard()
        }
    }
}
