package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.RegisterGroundActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.norvirex.booking.getCityId
import com.norvirex.norvirex.booking.getFinishRequestCode
import com.norvirex.norvirex.booking.getGroundId
import com.norvirex.norvirex.booking.getPlaceId

class GroundServicesClickListener(private val activity: RegisterGroundActivityKt): View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, ServicesImagesActivityKt::class.java)
        // The ground id goes under "extra_academy_id", the same key the coach flow uses for its
        // academy id.
        intent.putExtra("extra_academy_id", activity.getGroundId())
        intent.putExtra("extra_place_id", activity.getPlaceId())
        intent.putExtra("city_id", activity.getCityId())
        intent.putExtra("extra_type_ID", 3)
        // The result returns under the finish request code. Unlike the coach flow, no transition
        // override is applied.
        activity.startActivityForResult(intent, getFinishRequestCode(activity))
    }
}
