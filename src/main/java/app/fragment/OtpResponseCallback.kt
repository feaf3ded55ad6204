/*
 * Handles the reply to an OTP request from the profile screen. An error is shown to the user. On
 * success it opens VerificationActivity in reset mode and passes along any five-digit code found
 * in the server message, so that screen can prefill it.
 */
package app.fragment

import android.content.Intent
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.login.VerificationActivity
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.google.gson.JsonObject
import app.logging.Logger
import com.norvirex.android.util.AppUtils

class OtpResponseCallback(private val activity: UserProfileActivityKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.log("ERROR $error")
            AppUtils.showMessage(activity, error.message, 1, false)
        } else {
            Logger.log("otp response received")
            val jsonObject = response!!.data as JsonObject
            // The server text is read from the "message" field of the data object.
            val message = jsonObject["message"]
            val msg = message.asString
            val intent = Intent(activity, VerificationActivity::class.java)
            intent.putExtra("extra_is_reset_flow", true)
            // Matches the regular expression for five consecutive digits. If nothing matches, the
            // extra is omitted and the verification screen gets no prefilled code.
            val matchedOtp = AppUtils.findMatch(msg, "\\d{5}")
            if (matchedOtp != null) {
                intent.putExtra("otp_from_api_response", matchedOtp)
            }
            activity.startActivity(intent)
        }
    }

}
