/*
 * Runs 400 ms after a touch move. It copies the ground view's current angle and percentage into
 * ScoringState.requiredRate and currentRate. It also appends the angle to partnershipRuns and the
 * percentage to overRunRates; each append is skipped when that list is null.
 */
package app.scorecard.listeners

import com.norvirex.android.view.WagonWheelImageView

internal class WagonWheelTouchMoveRunnable(private val listener: WicketKeeperTouchListener) : Runnable {

    override fun run() {
        ScoringState.requiredRate =
            listener.activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround).angle
        ScoringState.currentRate =
            listener.activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround).percentage
        ScoringState.partnershipRuns?.add(
            listener.activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround).angle
        )
        ScoringState.overRunRates?.add(
            listener.activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround).percentage
        )
    }
}
