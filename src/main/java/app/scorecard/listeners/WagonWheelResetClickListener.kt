/*
 * Resets the wagon wheel: it zeroes the shared ScoringState requiredRate and currentRate, then
 * asks the owner to reset its wheel.
 */
package app.scorecard.listeners

import android.view.View
import app.scorecard.listeners.ScoringState.currentRate
import app.scorecard.listeners.ScoringState.requiredRate
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt

class WagonWheelResetClickListener(private val owner: WagonWheelActivityKt) : View.OnClickListener{

    override fun onClick(v: View?) {
        requiredRate= 0.0
        currentRate = 0.0
        owner.resetWagonWheel()
    }
}
