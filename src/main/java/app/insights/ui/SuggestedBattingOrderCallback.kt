/*
 * Web-service callback for the suggested batting order. It hides the progress dialog, then on
 * error hides the batting-order card; otherwise it parses the data into the activity's
 * suggestedBattingOrder and calls runShowBattingOrderCard.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import app.logging.Logger

class SuggestedBattingOrderCallback(val activity: UpcomingMatchInsightsActivityKt, val dialog: Dialog) : CallbackAdapter() {
    /**
     * Handle response arrived form webservice.
     *
     * @param error    error response
     * @param response BaseResponse object
     */
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // Done first so the progress dialog closes on both the error and the success path.
        AppUtils.hideProgress(dialog)

        if (null != error) {
            Logger.debug("err $error")
            activity.findViewById<CardView>(R.id.cardBattingOrder).visibility = View.GONE
        } else {
            activity.gson = Gson()
            // A null response, or data that is not a JsonObject, makes this cast throw.
            val jsonObject = response?.data as JsonObject

            Logger.debug("get_suggested_batting_order_insights $jsonObject")
            activity.suggestedBattingOrder =
                activity.gson.fromJson(jsonObject.toString(), SuggestedBattingOrder::class.java)
            activity.runShowBattingOrderCard()
        }
    }
}
