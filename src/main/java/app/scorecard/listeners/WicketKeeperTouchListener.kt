/*
 * On move and up events, schedules the matching wagon wheel runnable 400 ms later. Every event,
 * down included, switches the keeper image to its inactive drawable.
 */
package app.scorecard.listeners

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt
import com.norvirex.fcl.R

class WicketKeeperTouchListener(val activity: WagonWheelActivityKt) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Each move event posts its own runnable, so a single drag queues many delayed
                // updates.
                Handler().postDelayed(WagonWheelTouchMoveRunnable(this), 400)
            }
            MotionEvent.ACTION_UP -> {
                Handler().postDelayed(WagonWheelTouchUpRunnable(this), 400)
            }
        }
        activity.findViewById<ImageView>(com.norvirex.norvirex.R.id.ivWK).setImageResource(R.drawable.wicket_keeper_deactive)
        // Returning false leaves the touch event unconsumed, so the view goes on handling it.
        return false
    }
}
