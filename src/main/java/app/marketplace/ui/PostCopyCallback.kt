/*
 * Handles the reply to a copy-post request from the post list. On error it shows the message as a
 * toast. On success with a JSON body, it opens the detail screen for the returned market place id
 * under the edit request code. Every path that returns normally dismisses the activity's progress
 * dialog.
 */
package app.marketplace.ui

import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.orhanobut.logger.Logger

class PostCopyCallback(private val activity: ActivityPostListKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity.applicationContext, errorResponse.message, 1, false)
            AppUtils.dismissDialog(activity.progressDialog)
            return
        }
        Logger.d("copyMarketPost $baseResponse")
        // A null response without an error throws here, before the progress dialog is dismissed.
        val jsonObject = (baseResponse ?: throw NullPointerException()).jsonObject
        if (jsonObject != null) {
            val intent = Intent(activity, MarketPlacePostDetailActivity::class.java)
            // optInt yields 0 when the key is absent, so the detail screen still opens, with id 0.
            intent.putExtra("market_place_id", jsonObject.optInt("market_place_id"))
            activity.startActivityForResult(intent, activity.getEditRequestCode())
            AppUtils.overrideTransition(activity, true)
        }
        AppUtils.dismissDialog(activity.progressDialog)
    }
}
