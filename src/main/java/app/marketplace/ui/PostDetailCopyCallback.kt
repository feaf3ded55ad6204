/*
 * Handles the copy-post response on the post detail screen. On success it opens another post
 * detail screen for the market_place_id in the response, for a result under editRequestCode. On
 * error it shows a toast.
 */
package app.marketplace.ui

import android.content.Intent
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class PostDetailCopyCallback(private val activity: MarketPlacePostDetailActivity) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showToast(activity.applicationContext, error.message, 1, false)
            AppUtils.dismissProgress(activity.progressDialog)
            return
        }

        Logger.d("copyMarketPost $response")
        val jsonObject = response!!.jsonObject
        // With no JSON body nothing is opened, though the progress dialog is still dismissed
        // below. A missing id gives optInt's default of 0.
        jsonObject?.let {
            val intent = Intent(activity, MarketPlacePostDetailActivity::class.java)
            intent.putExtra("market_place_id", jsonObject.optInt("market_place_id"))
            activity.startActivityForResult(intent, activity.editRequestCode)
            AppUtils.overrideTransition(activity, true)
        }

        AppUtils.dismissProgress(activity.progressDialog)
    }
}
