package app.official.verify

import android.widget.EditText
import com.norvirex.norvirex.R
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
            val data = baseResponse.data as JsonObject
            try {
                val jsonObject = JSONObject(data.toString())
                AppUtils.showAlert(
                    fragment.activity,
                    jsonObject.optString("message"),
                    2,
                    true
                )

                // Fill in the five-digit code found in the response message
                val code = jsonObject.optString("message")
                val last5Digit = AppUtils.extractPattern(code, "\\d{5}") ?: return
                fragment.requireView().findViewById<EditText>(R.id.etCode)!!.setText(last5Digit)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
