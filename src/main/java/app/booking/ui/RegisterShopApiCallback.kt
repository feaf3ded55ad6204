/*
 * Handles the register-shop reply: it first dismisses the progress dialog and shows the error
 * message on failure. On success it shows the server's message, then starts
 * ServicesImagesActivityKt for a result. The shop id, place id and selected city id come from the
 * activity, with extra_type_ID set to 2.
 */
package app.booking.ui

import android.app.ProgressDialog
import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.RegisterShopActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONException

class RegisterShopApiCallback(private val activity: RegisterShopActivityKt, private val progressDialog: ProgressDialog?) :
	CallbackAdapter() {
	override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
		AppUtils.dismissProgressDialog(progressDialog)
		if (errorResponse != null) {
			AppUtils.showMessage(activity, errorResponse.message, 1, false)
			return
		}
		// jsonObject is the parsed reply body; only its message field is used here.
		val response = baseResponse!!.jsonObject
		Logger.d("Response$response")

		AppUtils.showMessage(activity, response.optString("message"), 2, false)
		try {
			val intent = Intent(activity, ServicesImagesActivityKt::class.java)
			// The ids are read from the activity when the reply arrives, so selectedCityId
			// reflects the last city tapped in the dropdown.
			intent.putExtra("extra_academy_id", activity.shopId)
			intent.putExtra("extra_place_id", activity.placeId)
			intent.putExtra("city_id", activity.selectedCityId)
			intent.putExtra("extra_type_ID", 2)
			// The result comes back to the activity under finishRequestCode.
			activity.startActivityForResult(intent, activity.finishRequestCode)
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}
}
