/*
 * Handles the reply to the OTP resend request started by OfficialVerifyDialog. It shows either the
 * server's error message or the success message as an alert in the dialog's activity.
 */
package app.official.verify

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class OtpResponseCallback(private val fragment: OfficialVerifyDialog) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse) {
        if (errorResponse != null) {
            Logger.d("OTP in response: %s", errorResponse.code)
            AppUtils.showAlert(
                fragment.activity,
                errorResponse.message,
                1,
                false
            )
        } else {
            Logger.d("OTP in response: %s", baseResponse)
            // The success payload is a Gson JsonObject. It is parsed again as an org.json
            // JSONObject so that optString can return an empty string when "message" is absent.
            val data = baseResponse.data as JsonObject
            try {
                val jsonObject = JSONObject(data.toString())
                // Mask the five-digit code found in the response message; it is meant for the official
                val code = jsonObject.optString("message")
                // For example, "Code 12345 sent" is shown as "Code ***** sent". When
                // extractPattern returns null, the message is shown unchanged.
                val last5Digit = AppUtils.extractPattern(code, "\\d{5}")
                AppUtils.showAlert(
                    fragment.activity,
                    if (last5Digit != null) code.replace(last5Digit, "*****") else code,
                    2,
                    true
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
