/*
 * Marks the wicket keeper on the wagon wheel. It switches ivWK to its active image, sets the
 * ground view's end point to (0, 0) with the keeper flag on and redraws it, then writes fixed
 * values into the shared ScoringState.
 */
package app.scorecard.listeners

import android.view.View
import app.scorecard.listeners.ScoringState.currentRate
import app.scorecard.listeners.ScoringState.overRunRates
import app.scorecard.listeners.ScoringState.partnershipRuns
import app.scorecard.listeners.ScoringState.requiredRate
import android.widget.ImageView
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt
import com.norvirex.fcl.R

class WicketKeeperClickListener(private val owner: WagonWheelActivityKt) : View.OnClickListener{

    override fun onClick(view: View?) {
        (owner.findCachedViewById(com.norvirex.norvirex.R.id.ivWK) as ImageView).setImageResource(R.drawable.wicket_keeper_active)
        (owner.findCachedViewById(com.norvirex.norvirex.R.id.ivGround) as WagonWheelImageView).setEndX(0F)
        (owner.findCachedViewById(com.norvirex.norvirex.R.id.ivGround) as WagonWheelImageView).setEndY(0F)
        (owner.findCachedViewById(com.norvirex.norvirex.R.id.ivGround) as WagonWheelImageView).setWK(true)
        (owner.findCachedViewById(com.norvirex.norvirex.R.id.ivGround) as WagonWheelImageView).invalidate()
        // These fixed values overwrite the rates. Each click appends one 0.0 to both lists, and
        // nothing is appended while a list is null.
        requiredRate = 1.0
        currentRate = 18.0
        partnershipRuns?.add(0.0)
        overRunRates?.add(0.0)
    }
}
