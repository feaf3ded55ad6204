/*
 * A click passes -1 to selectFilter on BowlingInsightsFragment, the value this reset button uses.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingWagonWheelResetClickListener(private val fragment: BowlingInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.selectFilter(-1)
    }
}
