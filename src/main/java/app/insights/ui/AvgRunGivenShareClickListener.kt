/*
 * Handles a click on the average-runs-given card. It clears both share flags, passes that card to
 * setShareView, copies the graph config's name and help text into the fragment, then shows the
 * help view and refreshes the cards.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class AvgRunGivenShareClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.shareAllCards = false
        fragment.isShareMode = false
        fragment.setShareView(fragment.view?.findViewById<CardView>(R.id.cardAvgRunGiven)!!)
        // These `!!` calls throw if the model or its graph config has not been loaded by the time
        // of the click.
        fragment.helpText = fragment.averageRunsModel!!.graphConfig!!.helpText
        fragment.helpTitle = fragment.averageRunsModel!!.graphConfig!!.name
        fragment.showHelpView()
        fragment.updateCardViews()
    }
}
