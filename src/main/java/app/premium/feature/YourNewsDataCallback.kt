/*
 * Handles the API reply for the premium feature screen. It first closes the activity's progress
 * dialog. On error it shows the error message and stops. On success it parses the response data
 * into a PreminumFeatureModel stored on the activity, then asks the activity to populate its
 * content.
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

class YourNewsDataCallback(val activity: PremiumFeatureActivity) : CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        // Dismissing first closes the dialog on every path, including a reply with neither error
        // nor response.
        AppUtils.dismissDialog(activity.progressDialog)
        if (err != null) {
            Logger.d("err $err")
            AppUtils.showMessage(
                activity.applicationContext,
                err.getMessage(),
                1,
                false
            )
            AppUtils.dismissDialog(activity.progressDialog)
            return
        }
        Logger.d(response)
        // With no error and a null response, nothing beyond the dismissal happens.
        if (response != null) {
           activity.gson = Gson()
            // The cast throws ClassCastException if the data is not a JSON object.
            val jsonObject: JsonObject = response.getData() as JsonObject

           // The object is turned into text and parsed again into the model class; the model is
           // assigned before populateContent is called.
           activity.preminumFeatureModel = activity.gson.fromJson(
                jsonObject.toString(),
                PreminumFeatureModel::class.java
            )
            activity.populateContent()
        }
    }

}
