/*
 * Click handler that readies the current-form card for sharing. It clears the fragment's selection
 * flags and hides the card, copies the current-form config's share text and name into the
 * fragment, then starts the insights load and refreshes share state.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class CurrentFormShareClickListener(fragment: BattingInsightsFragment?) :
    View.OnClickListener {
    val fragment: BattingInsightsFragment?

    init {
        this.fragment = fragment
    }

    override fun onClick(v: View) {
        fragment!!.setSelected(false)
        fragment.setSelectedFlag(false)
        fragment.hideCard(fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm))
        fragment.setShareText(fragment.getBattingInsights().insightsGraphConfigKt.getCurrentForm()!!.shareText)
        fragment.setShotsLabel(fragment.getBattingInsights().insightsGraphConfigKt.getCurrentForm()!!.name)
        fragment.runInsightsLoad()
        fragment.refreshShareState()
    }
}
