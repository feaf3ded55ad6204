/*
 * Handles the server reply to a set-PIN request. It always closes the loading dialog first. On
 * error it shows the message and stops. On success it records in app preferences that a PIN is
 * set, then shows a success alert whose OK button finishes the activity through
 * FinishOnOkListener.
 */
package app.fragment

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.SetPinActivityKt
import com.norvirex.fcl.R
import app.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper

/**
 * activity is internal so that FinishOnOkListener can reach it through this callback.
 */
internal class SetPinResponseCallback(internal val activity: SetPinActivityKt, private val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (error != null) {
            Logger.log("error: %s", error)
            AppUtils.showMessage(activity, error.message, 1, false)
            return
        }
        Logger.info("SET PIN RESPONSE: %s$response")
        val prefsHelper = PrefsHelper.getPrefsHelper(activity, PrefKeys.APP_PREFS)
        // The flag is saved before the reply is parsed, so it stays true even if the parse below
        // fails and no alert appears.
        prefsHelper!!.putBoolean("pref_is_set_pin", true)

        try {
            // The data is parsed through its string form. If it is not valid JSON, the exception
            // is only printed.
            val jsonObject = JSONObject(response!!.data.toString())
            val listener = FinishOnOkListener(this)
            // optString returns an empty string when "message" is absent, so the alert can show a
            // blank body.
            AppUtils.showAlert(activity, activity.getString(R.string.title_success), jsonObject.optString("message"), "OK", "", listener, false)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

}
