/*
 * Receives the premium feature selection data for PremiumFeatureSelectionActivity. On error it
 * hides the progress dialog, shows the message as a toast and returns; on success Gson turns the
 * response data object into a PremiumFeatureSelection kept on the activity, and populateViews is
 * then called to show it.
 */
package app.premium.feature

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PremiumFeatureSelection
import com.norvirex.norvirex.premium.PremiumFeatureSelectionActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class PremiumFeatureSelectionCallback(private val activity: PremiumFeatureSelectionActivity) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgressDialog(activity.progressDialog)
        if (error != null) {
            Logger.d("get-premium-feature-data $error", *arrayOf<Any>())
            AppUtils.showToast(activity.applicationContext, error!!.message, 1, false)
            return
        }
        Logger.d(response)
        // With neither an error nor a response, only the dialog is hidden and the response logged.
        if (response != null) {
            activity.gson = Gson()
            val json = response.getData() as JsonObject
            activity.premiumFeatureSelection = activity.gson.fromJson(json.toString(), PremiumFeatureSelection::class.java)
            // Follows the assignment so the views are built from this response's selection.
            activity.populateViews()
        }
    }

}
