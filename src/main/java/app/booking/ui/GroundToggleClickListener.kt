/*
 * Saves the ground form on a tap once validateForm passes. A positive groundId updates the
 * existing ground; zero or below creates a new one, and both calls pass true.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterGroundActivityKt

class GroundToggleClickListener(private val activity: RegisterGroundActivityKt): View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.validateForm()) {
            if (activity.groundId > 0) {
                activity.updateGround(true)
            } else {
                activity.createGround(true)
            }

        }
    }
}
