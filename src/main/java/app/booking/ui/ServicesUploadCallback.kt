/*
 * Completes an upload request for the services images activity. On error the message is shown and
 * the progress dialog closed; on success the dialog is closed and the activity's success message
 * is shown.
 */
package app.booking.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class ServicesUploadCallback(private val activity: ServicesImagesActivityKt) : CallbackAdapter() {

	override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
		if (errorResponse != null) {
			Logger.d("err " + errorResponse);
			AppUtils.showMessage(activity, errorResponse.message, 1, false);
			// The progress dialog is closed on both branches so the spinner never stays open after
			// a response.
			AppUtils.dismissDialog(activity.progressDialog);
		} else {
			AppUtils.dismissDialog(activity.progressDialog);
			// With no error, baseResponse is asserted non-null; a null one throws before the
			// success message.
			Logger.d("Response" + baseResponse!!.jsonObject)
			activity.showSuccessMessage()
		}
	}
}
