/*
 * Handles the reply to a ground registration. It dismisses the progress dialog in the shared
 * reference and shows the error message on failure. On success it stores the returned ground_id on
 * the activity, opens ServicesImagesActivityKt with that id, the place and city ids and a type of
 * 3, and finishes the registration screen.
 */
package app.booking.ui

import android.app.Dialog
import android.content.Intent
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.RegisterGroundActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONException

class GroundRegisterCallback(
    private val activity: RegisterGroundActivityKt,
    private val progressRef: Ref.ObjectRef<out Dialog?>
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(progressRef.element)
        if (errorResponse != null) {
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
            return
        }
        val jsonObject = baseResponse!!.jsonObject
        Logger.d("Response$jsonObject")
        // optInt stores 0 when ground_id is absent, and the intent then carries that 0 as its
        // academy id extra.
        activity.groundId = jsonObject.optInt("ground_id")
        try {
            val intent = Intent(activity, ServicesImagesActivityKt::class.java)
            intent.putExtra("extra_academy_id", activity.groundId)
            intent.putExtra("extra_place_id", activity.placeId)
            intent.putExtra("city_id", activity.cityId)
            intent.putExtra("extra_type_ID", 3)
            activity.startActivityForResult(intent, activity.finishRequestCode)
            activity.finish()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
