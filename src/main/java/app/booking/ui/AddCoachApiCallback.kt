/*
 * Handles the add-coach reply by first dismissing the progress dialog, then showing the error
 * message on failure. On success it closes the activity with RESULT_OK, or uploads the picked
 * image under the returned service_id when imagePath is set.
 */
package app.booking.ui

import android.app.Activity
import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddCoachActivityKt
import com.orhanobut.logger.Logger

class AddCoachApiCallback(private val activity: AddCoachActivityKt, private val dialog: Dialog) : CallbackAdapter() {
	override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
		AppUtils.dismissProgressDialog(dialog)
		if (errorResponse != null) {
			AppUtils.showMessage(activity, errorResponse.message, 1, false)
			return
		}
		val response = baseResponse!!.jsonObject
		Logger.d("Response$response")
		// optInt yields 0 when service_id is missing.
		val serviceId = response.optInt("service_id")

		if (AppUtils.isEmptyString(activity.imagePath)) {
			activity.setResult(Activity.RESULT_OK)
			activity.finish()
		} else {
			activity.uploadMedia(serviceId)
		}
	}
}
