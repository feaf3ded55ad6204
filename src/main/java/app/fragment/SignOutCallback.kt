/*
 * Ends the user's session once the sign-out request returns, whatever its outcome. It clears the
 * local user, the AccountKit session and stored preferences, then opens a sign-up screen as a
 * fresh task. The toast shows either the error message or the reply's message text.
 */
package app.fragment

import android.app.ProgressDialog
import android.content.Intent

import com.facebook.accountkit.AccountKit

import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.login.SignUpActivity
import com.norvirex.norvirex.login.SignUpActivityNew
import com.norvirex.norvirex.user.UserProfileActivityKt

import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper

class SignOutCallback(val activity: UserProfileActivityKt, val progressDialog: ProgressDialog) : CallbackAdapter() {

    /**
     * Clearing runs before the error check, so a failed sign-out request still signs the user out
     * locally.
     */
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgressDialog(progressDialog)
        NorviRex.getInstance().clearCurrentUser()
        AccountKit.logOut()
        if (error != null) {
            AppUtils.showToastMessage(activity, error.message, 2, true)
        } else
            AppUtils.showToastMessage(activity, baseResponse!!.jsonObject.optString("message"), 2, true)


        // The sign-in-with-Facebook flag must be read before clear() runs on the same preferences,
        // because the choice of sign-up screen depends on it.
        val signedInWithFb = PrefsHelper.getInstance(activity, PrefKeys.APP_PREFERENCES)!!.getBoolean("pref_key_sign_in_with_fb", false)

        // Reset the stored preferences of the signed-out user
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFERENCES)!!.clear()
        // After the clear, some keys are written back with empty values or 0, and sync_date_time
        // is removed. The account key is reset in ACCOUNT_PREFERENCES, which is reached through
        // its own PrefsHelper instance.
        PrefsHelper.getInstance(activity, PrefKeys.ACCOUNT_PREFERENCES)!!.putValue(PrefKeys.ACCOUNT_KEY, "")
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFERENCES)!!.putValue("pref_news_feed_data", "")
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFERENCES)!!.putValue("key_app_version", "")
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFERENCES)!!.putValue("key_eco_system_city_id", 0)
        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFERENCES)!!.remove("sync_date_time")


        NorviRex.getInstance().clearUserData()

        // A true flag opens SignUpActivityNew and a false flag opens SignUpActivity.
        val intent = if (signedInWithFb) {
            Intent(activity, SignUpActivityNew::class.java)
        } else {
            Intent(activity, SignUpActivity::class.java)
        }
        // CLEAR_TASK together with NEW_TASK removes the existing activities from the task, so back
        // navigation cannot return to the signed-out profile.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
