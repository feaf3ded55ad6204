/*
 * Handles the result of the add or update post call for the location screen and passes a
 * marketplace id back to it through setMarketPlaceId. Both branches close the progress dialog
 * before anything else happens. An error shows its message and sets no id.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt
import org.json.JSONException

/**
 * Handles the add/update marketplace post API response.
 * Passes the edited post's id (when editing) or the market_place_id from the response to the activity.
 */
class AddPostCallback(private val activity: ActivityChooseLocationKt) : CallbackAdapter() {

    public override fun onApiResponse(errorResp: ErrorResponse?, res: BaseResponse?) {
        if (errorResp != null) {
            AppUtils.dismissDialog(activity.progressDialog)
            com.orhanobut.logger.Logger.d("addMarketPlacePost err $errorResp")
            AppUtils.showMessage(activity, errorResp.message, 1, false)
        } else {
            AppUtils.dismissDialog(activity.progressDialog)
            try {
                if (res != null) {
                    val resJsonObject = res.jsonObject
                    // In edit mode the id already on the request is reused, so isTournamentEdit,
                    // addPostRequest and its marketPlaceId must all be non-null. Otherwise the id
                    // is read from the response's market_place_id field.
                    val id =
                        if (activity.isTournamentEdit!!) activity.addPostRequest!!.marketPlaceId!! else resJsonObject.optInt(
                            "market_place_id"
                        )
                    activity.setMarketPlaceId(id)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
