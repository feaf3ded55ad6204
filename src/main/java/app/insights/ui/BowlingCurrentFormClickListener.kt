/*
 * Selects the current-form card on the bowling insights screen. It clears both selection flags,
 * highlights the card and copies share text and name from the last-matches config. It then runs
 * the insights load, followed by the share action.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingCurrentFormClickListener(
    private  val fragment: BowlingInsightsFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.setSelected(false)
        fragment.setSelectedFlag(false)
        fragment.highlightView(fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm))
        fragment.setShareText(fragment.bowlingInsights()!!.insightsGraphConfigKt.lastMatchesConfig()!!.shareText)
        fragment.setTitleText(fragment.bowlingInsights()!!.insightsGraphConfigKt.lastMatchesConfig()!!.name)
        fragment.invokeRunInsightsLoad()
        fragment.invokeRunShareAction()
    }
}
