package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.CoachesActivityKt
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt

class AcademyCoachesOpener(val activity: RegisterAcademyActivityKt) : View.OnClickListener {
    // Opens the coaches screen for an academy listing.
    override fun onClick(v: View) {
        // Each click builds a new intent from the activity's current ids and flags.
        val intent = Intent(activity, CoachesActivityKt::class.java)
        // The receiving screen reads these extras by key name, so renaming any key breaks the
        // hand-off.
        intent.putExtra("extra_academy_id", activity.academyId)
        intent.putExtra("extra_place_id", activity.placeId)
        intent.putExtra("city_id", activity.cityId)
        intent.putExtra("extra_is_published", activity.isPublished)
        intent.putExtra("extra_is_active", activity.isActive)
        // The activity's value serves as the request code for the result.
        activity.startActivityForResult(intent, activity.minCityLength)
    }
}
