/*
 * Switches the team insights screen to the type-of-runs card. It clears both selection flags,
 * shows cardTypeOfRunsGiven and sets the share text from the type-of-runs graph config, then shows
 * and refreshes that graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TypeOfRunsShareClick(val owner: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.selected = false
        owner.selectedFlag = false
        val cardTypeOfRunsGiven =
            owner.findCachedViewById(R.id.cardTypeOfRunsGiven) as CardView
        owner.showView(cardTypeOfRunsGiven)
        owner.shareText = owner.teamInsights!!.insightsGraphConfigKt!!.typeOfRunsGraphConfig!!.shareText
        owner. showTypeOfRuns()
        owner.refreshTypeOfRuns()
    }
}
