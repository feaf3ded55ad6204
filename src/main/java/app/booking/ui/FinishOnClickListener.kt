/*
 * Closes the register-ground activity whenever the view it is attached to is clicked.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterGroundActivityKt

class FinishOnClickListener(private val activity: RegisterGroundActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
