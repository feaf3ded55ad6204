/*
 * Handles the register-ground API reply. It dismisses the progress dialog, then either shows the
 * error and stops, or shows the server's message and opens the services-images screen for this
 * ground, with its result routed back under the activity's finishRequestCode.
 */
package app.booking.ui

import android.app.ProgressDialog
import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.RegisterGroundActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import kotlin.jvm.internal.Ref
import org.json.JSONException

/**
 * progressHolder's element must be a ProgressDialog or null, or the cast at dismissal throws.
 */
class RegisterGroundCallback(private val activity: RegisterGroundActivityKt, private val progressHolder: Ref.ObjectRef<*>) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissProgressDialog(progressHolder.element as ProgressDialog?)
        // An error response takes precedence even if a body is also present; the error message is
        // shown with type 1, the success message below with type 2.
        errorResponse?.let {
            AppUtils.showMessage(activity, it.message, 1, false)
            return
        }

        // A null baseResponse with no error makes the !! throw.
        val res = baseResponse!!.jsonObject
        com.orhanobut.logger.Logger.d("Response$res")
        AppUtils.showMessage(activity, res.optString("message"), 2, false)

        try {
            val intent = Intent(activity, ServicesImagesActivityKt::class.java)
            intent.putExtra("extra_academy_id", activity.groundId)
            intent.putExtra("extra_place_id", activity.placeId)
            intent.putExtra("city_id", activity.cityId)
            // extra_type_ID is 1 here, whereas the register-shop callback passes 2 with the same
            // set of extras.
            intent.putExtra("extra_type_ID", 1)
            activity.startActivityForResult(intent, activity.finishRequestCode)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
