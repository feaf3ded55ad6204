/*
 * Runs 400 ms after the touch is released. It stores the ground view's final angle and percentage
 * in ScoringState.requiredRate and currentRate. It also appends the angle to partnershipRuns and
 * the percentage to overRunRates, skipping any list that is null.
 */
package app.scorecard.listeners

import com.norvirex.android.view.WagonWheelImageView

internal class WagonWheelTouchUpRunnable(private val listener: WicketKeeperTouchListener) : Runnable {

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
