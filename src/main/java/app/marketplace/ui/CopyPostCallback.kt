/*
 * Handles the server's reply to a request to copy a marketplace post for the seller profile
 * screen. On an error it shows the server message as a toast. On success it opens the post-detail
 * screen for the id the server returns. In both cases it dismisses the profile's progress dialog.
 */
package app.marketplace.ui

import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.orhanobut.logger.Logger

class CopyPostCallback(private val sellerProfile: SellerProfileActivityKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {

        when {
            // A non-null error takes priority, and then baseResponse is never read.
            error != null -> {
                Logger.d("err $error")
                AppUtils.showToast(
                    sellerProfile.applicationContext,
                    error.message,
                    1,
                    false
                )

                AppUtils.dismissDialog(sellerProfile.progressDialog)
            }
            else -> {
                Logger.d("copyMarketPost $baseResponse")
                // When error is null, baseResponse is assumed non-null. If the response has no
                // JSON object, no screen opens, but the dialog below is still dismissed.
                val resp = baseResponse!!.jsonObject
                if (resp != null) {

                    val intent = Intent(sellerProfile, MarketPlacePostDetailActivity::class.java)
                    // optInt yields 0 when the key is missing, so the detail screen then receives
                    // 0 as its id.
                    intent.putExtra(
                        "market_place_id",
                        resp.optInt("market_place_id")
                    )
                    // The detail screen's result comes back to the seller profile under
                    // COPY_POST_REQUST_CODE.
                    sellerProfile.startActivityForResult(
                        intent,
                        sellerProfile.COPY_POST_REQUST_CODE
                    )
                    AppUtils.startTransition(sellerProfile, true)

                }
                AppUtils.dismissDialog(sellerProfile.progressDialog)
            }
        }
    }
}
