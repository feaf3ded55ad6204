/*
 * Click handler that points the fragment at the playing-style card, copies that card's share text
 * and label, then loads insights and shares.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class PlayingStyleClickListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.isSelectedFlag = false
        fragment.rootView = fragment.requireView().findViewById<CardView>(R.id.cardplayingStyle)

        // Requires playingStyleGraphConfig() to return non-null; it is called once for each of the
        // two fields.
        fragment.shareText = fragment.battingInsights.insightsGraphConfigKt.playingStyleGraphConfig()!!.shareText
        fragment.shotsLabel = fragment.battingInsights.insightsGraphConfigKt.playingStyleGraphConfig()!!.name

        fragment.runInsightsLoad()
        fragment.shareInsights()
    }
}
