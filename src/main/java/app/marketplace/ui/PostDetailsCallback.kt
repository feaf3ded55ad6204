/*
 * Handles the post-details response for the category screen: it hides the progress dialog, parses
 * the JSON body into MarketPlaceDetailsData, stores it on the activity and asks the activity to
 * show it.
 */
package app.marketplace.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException

class PostDetailsCallback(private val activity: ActivityChooseCategoryKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            AppUtils.dismissProgress(activity.progressDialog)
            AppUtils.showToast(activity, error.message, 1, false)
            return
        }

        Logger.d("getMarketPlacePostDetails $response")
        val jsonObject = response!!.jsonObject
        AppUtils.dismissProgress(activity.progressDialog)
        // A null body leaves detailsData unchanged and skips showPostDetails. On error, only a
        // toast is shown and the progress dialog hidden.
        jsonObject?.let {
            try {
                activity.detailsData = Gson().fromJson(it.toString(), MarketPlaceDetailsData::class.java)
                activity.showPostDetails()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
