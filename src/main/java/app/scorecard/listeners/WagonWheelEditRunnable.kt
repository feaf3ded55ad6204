/*
 * Puts the ground view into edit mode and seeds it with the saved ball's shot. It copies the
 * ball's wagon degrees and percentage into ScoringState.requiredRate and currentRate. It then
 * turns the same two values into an end point with getCoordinate, using true for the x value and
 * false for the y value, and redraws the view. ScoringState.overBall must be set first, or the
 * non-null assertions throw.
 */
package app.scorecard.listeners

import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt
import com.orhanobut.logger.Logger

internal class WagonWheelEditRunnable(private val activity: WagonWheelActivityKt) : Runnable {

    override fun run() {
        Logger.d("edit mode")
        activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround).setEdit(true)
        ScoringState.requiredRate = ScoringState.overBall!!.wagonDegrees.toDouble()
        ScoringState.currentRate = ScoringState.overBall!!.wagonPercentage.toDouble()
        activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround)
            .setEndX(activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround).getCoordinate(
                ScoringState.overBall!!.wagonPercentage,
                ScoringState.overBall!!.wagonDegrees,
                true
            ))
        activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround)
            .setEndY(activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround).getCoordinate(
                ScoringState.overBall!!.wagonPercentage,
                ScoringState.overBall!!.wagonDegrees,
                false
            ))
        // Forces a redraw so that the new edit mode and end point become visible.
        activity.findViewById<WagonWheelImageView>(com.norvirex.norvirex.R.id.ivGround).invalidate()
    }
}
