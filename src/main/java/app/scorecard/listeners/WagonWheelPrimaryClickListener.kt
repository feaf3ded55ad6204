/*
 * Click handler that opens the player profile through the wagon wheel fragment.
 */
package app.scorecard.listeners

import android.view.View

class WagonWheelPrimaryClickListener(private val fragment: PlayerWagonWheelFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openPlayerProfile()
    }
}
