/*
 * Shows the wicket keeper guide for the ivWK image, only when the activity's layout contains that
 * view.
 */
package app.scorecard.listeners

import android.widget.ImageView
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt

class WicketKeeperRunnable(private val activity: WagonWheelActivityKt) : Runnable {

    override fun run() {
        if (activity.findViewById<ImageView>(com.norvirex.norvirex.R.id.ivWK) != null) {
            WagonWheelActivityKt.showWicketKeeperGuideFor(activity, activity.findViewById<ImageView>(com.norvirex.norvirex.R.id.ivWK))
        }
    }
}
