/*
 * Handles the publish step of the post detail screen. An error keeps the user on the screen and
 * shows the server message in a snackbar. Success reports RESULT_OK to the caller and closes the
 * screen. Both branches dismiss the progress dialog last.
 */
package app.marketplace.ui

import android.app.Activity
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.fcl.R

/**
 * Handles the API response for publishing a marketplace post:
 * on success sets RESULT_OK and finishes the activity, on error shows a snackbar.
 */
class PostPublishCallback(private val activity: MarketPlacePostDetailActivity) : CallbackAdapter() {
    public override fun onApiResponse(errorResp: ErrorResponse?, res: BaseResponse?) {
        if (errorResp != null) {
            com.orhanobut.logger.Logger.d("err $errorResp")
            AppUtils.showSnackBar(
                activity,
                com.andrognito.flashbar.Flashbar.Gravity.BOTTOM,
                3000,
                errorResp.message,
                "",
                1,
                true,
                "",
                null,
                "",
                null
            )
            AppUtils.dismissDialog(activity.progressDialog)
        } else {
            // A success callback needs a non-null res, or the !! throws before any result is set.
            com.orhanobut.logger.Logger.d("activeMarketPlace " + res!!.data.toString())
            AppUtils.showMessage(activity, activity.getString(R.string.post_published_msg), 2, false)
            // The result is set before finish so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            AppUtils.dismissDialog(activity.progressDialog)
        }
    }
}
