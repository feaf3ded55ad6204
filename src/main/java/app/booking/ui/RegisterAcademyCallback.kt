/*
 * Handles the academy registration response, hiding the progress dialog held in the shared
 * reference first. On success it stores the returned coaching_center_id on the activity, then
 * either moves on to the coaches screen or simply finishes. An error leaves the activity open and
 * shows the server's message.
 */
package app.booking.ui

import android.app.ProgressDialog
import android.content.Intent
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.CoachesActivityKt
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONException

class RegisterAcademyCallback(private val activity: RegisterAcademyActivityKt, private val dialogRef: Ref.ObjectRef<*>, private val addMore: Boolean) : CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        // The reference's element must be a ProgressDialog or null; anything else fails this cast.
        AppUtils.hideDialog(dialogRef.element as ProgressDialog?)

        if (err == null) {
            val jsonObject = baseResponse!!.jsonObject
            Logger.d("Response$jsonObject")
            activity.academyId = jsonObject.optInt("coaching_center_id")
            try {
                // Example: addMore true with id 42 opens the coaches screen with the academy,
                // place, city and status extras. addMore true with id 0, which optInt gives for a
                // missing key, just finishes.
                if (addMore && activity.academyId > 0) {
                    val intent = Intent(activity, CoachesActivityKt::class.java)
                    intent.putExtra("extra_academy_id", activity.academyId)
                    intent.putExtra("extra_place_id", activity.placeId)
                    intent.putExtra("city_id", activity.cityId)
                    intent.putExtra("extra_is_published", activity.isPublished)
                    intent.putExtra("extra_is_active", activity.isActive)
                    activity.startActivityForResult(intent, activity.finishRequestCode)
                    activity.finish()
                } else {
                    activity.finish()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } else {
            AppUtils.showMessage(activity, err.message, 1, false)
        }
    }
}
