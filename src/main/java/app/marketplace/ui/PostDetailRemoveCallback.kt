/*
 * Handles the delete-post response on the post detail screen. An error is shown in a bottom
 * snackbar; success sets RESULT_OK, shows a deleted message and finishes the screen.
 */
package app.marketplace.ui

import android.app.Activity
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.andrognito.flashbar.Flashbar
import com.orhanobut.logger.Logger

class PostDetailRemoveCallback(private val activity: MarketPlacePostDetailActivity) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showSnackBar(activity, Flashbar.Gravity.BOTTOM,
                    3000L,
                    error.message,
                    "",
                    1, true, "", null, "", null)
            AppUtils.dismissProgress(activity.progressDialog)
            return
        }

        Logger.d("removeMarketPlacePost ${response!!.data.toString()}")
        // The result is set before the activity finishes so the caller receives RESULT_OK. The
        // progress dialog is dismissed on both the error and success paths.
        activity.setResult(Activity.RESULT_OK)
        AppUtils.showToast(activity, activity.getString(R.string.post_delete_successfully), 2, false)
        AppUtils.finishActivity(activity)
        AppUtils.dismissProgress(activity.progressDialog)
    }
}
