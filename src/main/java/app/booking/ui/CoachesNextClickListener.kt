/*
 * Moves from the coaches step to the services and images step, but only once the activity's
 * coaches list holds at least one coach; with an empty list it shows an error toast instead.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.CoachesActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class CoachesNextClickListener(private val activity: CoachesActivityKt):View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.coaches.size > 0) {
                val intent = Intent(activity, ServicesImagesActivityKt::class.java)
                intent.putExtra("extra_academy_id", activity.academyId)
                intent.putExtra("city_id", activity.cityId)
                intent.putExtra("extra_place_id", activity.placeId)
                // Type 1 is sent here, while GroundServicesClickListener opens the same screen
                // with type 3.
                intent.putExtra("extra_type_ID", 1)
                intent.putExtra("extra_is_published", activity.isPublished)
                intent.putExtra("extra_is_active", activity.isActive)
                // The result comes back under the delete-coach request code, not a code of its
                // own.
                activity.startActivityForResult(intent, activity.deleteCoachRequestCode)
                AppUtils.overrideTransition(activity, true)
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.error_add_coatches_for_next), 1, false)
        }
    }
}
