package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterGroundActivityKt
import com.norvirex.norvirex.booking.createGroundProxy
import com.norvirex.norvirex.booking.getGroundId
import com.norvirex.norvirex.booking.isFormValidProxy
import com.norvirex.norvirex.booking.updateGroundProxy

class GroundToggleClickListener(private val activity: RegisterGroundActivityKt): View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isFormValidProxy()) {
            // A positive ground id means the ground already exists, so it is updated rather than
            // created. Nothing is sent if validation fails.
            if (activity.getGroundId() > 0) {
                activity.updateGroundProxy(true)
            } else {
                activity.createGroundProxy(true)
            }

        }
    }
}
