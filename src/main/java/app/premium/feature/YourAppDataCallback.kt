/*
 * Processes the premium feature content response for PremiumFeatureActivity. After closing the
 * progress dialog, an error is shown as a toast and the method returns; otherwise Gson maps the
 * response data object onto a PreminumFeatureModel stored in the activity, and the activity is
 * asked to populate its content from it.
 */
package app.premium.feature

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PreminumFeatureModel
import com.norvirex.norvirex.premium.PremiumFeatureActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class YourAppDataCallback(private val activity: PremiumFeatureActivity) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgressDialog(activity.progressDialog)
        if (error != null) {
            Logger.d("err $error", *arrayOf<Any>())
            AppUtils.showToast(activity.applicationContext, error!!.message, 1, false)
            AppUtils.hideProgressDialog(activity.progressDialog)
            return
        }
        Logger.d(response)
        if (response != null) {
            activity.gson = Gson()
            val json = response.getData() as JsonObject
            activity.preminumFeatureModel = activity.gson.fromJson(json.toString(), PreminumFeatureModel::class.java)
            // Must come after the model is stored, since the activity's field is what changed.
            activity.populateContent()
        }
    }

}
