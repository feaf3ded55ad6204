/*
 * Handles a click on the batting badges entry by clearing both selection flags and showing the
 * badges card. It then takes the share text from the badges graph config's help text and the title
 * from its name, resets the share state and redraws the badges view.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BattingBadgesClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.isSelected = false
        BattingComparisonFragment.setSelectedFlag(fragment, false)
        fragment.showCard(fragment.findCachedViewById(R.id.cardBattingBadges) as CardView)
        BattingComparisonFragment.setShareText(fragment, fragment.battingComparison!!.badgesData!!.graphConfig!!.helpText)
        BattingComparisonFragment.setTitle(fragment, fragment.battingComparison!!.badgesData!!.graphConfig!!.name)
        BattingComparisonFragment.resetShareState(fragment)
        BattingComparisonFragment.updateBadgesView(fragment)
    }
}
