/*
 * Marks the player insights view as selected, then shows the insight data section in its
 * lnrInsightData layout.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import com.norvirex.norvirex.R

class ShowInsightDataClickListener(private val owner: PlayerInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.isSelected = true
        owner.showInsightData(owner.requireView().findViewById<LinearLayout>(R.id.lnrInsightData))
    }

}
