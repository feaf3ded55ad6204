/*
 * Click handler that opens player insights through the wagon wheel fragment.
 */
package app.scorecard.listeners

import android.view.View

class WagonWheelSecondaryClickListener(private val fragment: PlayerWagonWheelFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openPlayerInsights()
    }
}
