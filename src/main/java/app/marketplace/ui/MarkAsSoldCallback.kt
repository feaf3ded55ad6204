/*
 * Reacts to the mark-as-sold request on the post detail screen. An error only logs and shows its
 * message, leaving the screen as it was. Success switches the screen into its sold state by
 * changing the isActiveListing flag and both button labels together.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import org.json.JSONException

/**
 * Handles the mark-as-sold API response: shows the returned message and switches the
 * bottom buttons to "copy post" / "delete post".
 */
class MarkAsSoldCallback(private val activity: MarketPlacePostDetailActivity) : CallbackAdapter() {
    override fun onApiResponse(errorResp: ErrorResponse?, res: BaseResponse?) {
        if (errorResp != null) {
            com.orhanobut.logger.Logger.d("markPostAsSold $errorResp")
            AppUtils.showMessage(activity, errorResp.message, 1, false)
        } else {
            try {
                // This only runs when res is non-null. A success callback with a null response
                // changes nothing on screen.
                if (res != null) {
                    val resJsonObject = res.jsonObject
                    com.orhanobut.logger.Logger.d("markPostAsSold " + res.data.toString())
                    // The server's message is passed as the snackbar title with an empty body,
                    // using type 2 where error paths use 1.
                    AppUtils.showSnackBar(
                        activity,
                        com.andrognito.flashbar.Flashbar.Gravity.BOTTOM,
                        3000,
                        resJsonObject.optString("message"),
                        "",
                        2,
                        true,
                        "",
                        null,
                        "",
                        null
                    )
                    // The flag is set before the labels change. Any JSONException caught below
                    // stops the remaining updates and only prints the trace.
                    activity.isActiveListing = true
                    activity.findViewById<Button>(R.id.btnPositive).text =
                        activity.getString(com.norvirex.fcl.R.string.copy_post)
                    activity.findViewById<Button>(R.id.btnNegative).text =
                        activity.getString(com.norvirex.fcl.R.string.delete_post)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
