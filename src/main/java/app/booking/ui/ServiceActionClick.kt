/*
 * Sends every click to the profile activity's loadServiceDetails, so the service data is requested
 * again.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.ServicesProfileActivity

class ServiceActionClick(val activity: ServicesProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.loadServiceDetails()
    }
}
