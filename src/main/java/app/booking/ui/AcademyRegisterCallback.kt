/*
 * Handles the server reply to an academy registration sent from RegisterAcademyActivityKt. It
 * dismisses the progress dialog held in the shared reference, then shows either the error message
 * or the server's "message" field. On success it either opens the coaches screen for the academy
 * or closes the registration screen, as chosen by openCoaches.
 */
package app.booking.ui

import android.app.Dialog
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

class AcademyRegisterCallback(
    private val activity: RegisterAcademyActivityKt,
    private val progressRef: Ref.ObjectRef<out Dialog?>,
    private val openCoaches: Boolean
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The dialog is read from the reference when the reply arrives, so a dialog stored in it
        // after this callback was built is the one closed, on both paths.
        AppUtils.dismissDialog(progressRef.element)
        if (errorResponse != null) {
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
            return
        }
        val jsonObject = baseResponse!!.jsonObject
        Logger.d("Response$jsonObject")
        AppUtils.showMessage(activity, jsonObject.optString("message"), 2, false)
        try {
            // The success message is shown before this branch, whichever way it goes.
            if (openCoaches) {
                val intent = Intent(activity, CoachesActivityKt::class.java)
                intent.putExtra("extra_academy_id", activity.academyId)
                intent.putExtra("extra_place_id", activity.placeId)
                intent.putExtra("city_id", activity.cityId)
                intent.putExtra("extra_is_published", activity.isPublished)
                intent.putExtra("extra_is_active", activity.isActive)
                activity.startActivityForResult(intent, activity.minCityLength)
            } else {
                activity.finish()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
