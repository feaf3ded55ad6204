/*
 * Handles the response to a survey sent from FilterDialog. On error it hides the progress dialog,
 * toasts the message and dismisses the fragment's dialog. On success it also stores
 * key_pref_buy_pro_cancel as true in preferences, logs the data and dismisses the dialog.
 */
package app.scorecard.listeners

import android.app.Dialog
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import org.json.JSONException

class SurveySubmitCallback(val fragment: FilterDialog, val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(
        error: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        AppUtils.hideProgress(dialog)
        if (error != null) {
            Logger.debug("err $error")
            AppUtils.showToast(fragment.activity, error.message, 1, true)
            fragment.dialog!!.dismiss()
            return
        }
        // Set only on the success path; an error returns before this.
        PrefsHelper.getInstance(fragment.activity, PrefKeys.PREF_NAME).putBoolean("key_pref_buy_pro_cancel", true)

        try {
            Logger.debug("submit-survey-data Response  " + baseResponse?.data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        fragment.dialog!!.dismiss()
    }
}
