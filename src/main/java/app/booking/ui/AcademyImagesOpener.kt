package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt

class AcademyImagesOpener(val activity: RegisterAcademyActivityKt) : View.OnClickListener {
    // Opens the academy media management screen.
    override fun onClick(v: View) {
        val intent = Intent(activity, ServicesImagesActivityKt::class.java)
        // Key names must match what ServicesImagesActivityKt reads; unlike the coaches opener, no
        // active flag is sent.
        intent.putExtra("extra_academy_id", activity.academyId)
        intent.putExtra("extra_place_id", activity.placeId)
        intent.putExtra("city_id", activity.cityId)
        // Always the fixed value 1 from this screen.
        intent.putExtra("extra_type_ID", 1)
        intent.putExtra("extra_is_published", activity.isPublished)
        // The activity's value serves as the request code for the result.
        activity.startActivityForResult(intent, activity.minCityLength)
    }
}
