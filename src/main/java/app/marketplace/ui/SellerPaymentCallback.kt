/*
 * Handles the seller-payment check on the post detail screen and picks the next step. An error
 * with code 75044 marks the post as a draft and shows a snackbar whose OK action, through
 * AdDraftConfirmListener, closes the screen; other errors only show a toast. On success, the
 * payment flag sends the seller to plan selection with the post and seller ids. Without it, an
 * active listing is activated and an inactive one closes the screen with RESULT_OK.
 */
package app.marketplace.ui

import android.app.Activity
import android.content.Intent
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.andrognito.flashbar.Flashbar
import com.orhanobut.logger.Logger
import org.json.JSONException

/**
 * activity is public and is read by AdDraftConfirmListener. Both ids are used only on the success
 * path, and they must be non-null when plan selection opens.
 */
class SellerPaymentCallback(val activity: MarketPlacePostDetailActivity,
        private val marketPlaceId: Int?, private val sellerId: Int?) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            AppUtils.dismissProgress(activity.progressDialog)
            Logger.d("err $error")
            // the post is kept as a draft; confirming returns that to the caller
            if (error.code == 75044) {
                activity.isAdDraft = true
                AppUtils.showSnackBar(activity, Flashbar.Gravity.BOTTOM,
                        0L,
                        error.message,
                        "",
                        1, false,
                        activity.getString(R.string.btn_ok), AdDraftConfirmListener(this), "", null)
            } else {
                AppUtils.showToast(activity, error.message, 1, false)
            }
            return
        }

        AppUtils.dismissProgress(activity.progressDialog)
        try {
            val jsonObject = response!!.jsonObject
            Logger.d("checkSellerPayment $jsonObject")
            activity.isActiveListing = jsonObject.optBoolean("is_active_flag")
            // isFirstLoad takes the payment flag. Missing keys read as false, so a body lacking
            // both flags finishes the screen with RESULT_OK.
            activity.isFirstLoad = jsonObject.optBoolean("is_payment_flag")
            if (activity.isFirstLoad!!) {
                val intent = Intent(activity, ActivityChooseMarketPlacePlan::class.java)
                intent.putExtra("market_place_id", marketPlaceId!!)
                intent.putExtra("seller_id", sellerId!!)
                activity.startActivityForResult(intent, activity.chooseCategoryRequestCode)
                AppUtils.showRequestDialog(activity, true)
            } else {
                if (activity.isActiveListing!!) {
                    activity.invokeActivatePost(marketPlaceId)
                } else {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
