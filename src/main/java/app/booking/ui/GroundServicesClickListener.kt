/*
 * Opens the services and images screen for the ground being registered. It passes the ground id
 * under the academy-id key along with type 3, and waits under the finish request code.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.RegisterGroundActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt

class GroundServicesClickListener(private val activity: RegisterGroundActivityKt): View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, ServicesImagesActivityKt::class.java)
        intent.putExtra("extra_academy_id", activity.groundId)
        intent.putExtra("extra_place_id", activity.placeId)
        intent.putExtra("city_id", activity.cityId)
        intent.putExtra("extra_type_ID", 3)
        activity.startActivityForResult(intent, activity.finishRequestCode)
    }
}
