/*
 * Handles the top-three-batsmen response for the upcoming-match screen. The progress dialog is
 * closed first on every path. An error hides the best-batsman card. On success a new Gson instance
 * maps the data into TopThreeBatsman, which the activity then binds.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import androidx.cardview.widget.CardView
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject

class UpcomingMatchInsightsCallback(
    private val activity: UpcomingMatchInsightsActivityKt,
    private val dialog: Dialog
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (errorResponse != null) {
            Logger.debug("err $errorResponse")
            activity.findViewById<CardView>(R.id.cardBestBatsman).visibility = View.GONE
            return
        }

        activity.gson = Gson()
        // The cast throws if the data is null or not a JsonObject, because only the error branch
        // has a fallback.
        val jsonObject = baseResponse?.data as JsonObject
        Logger.debug("get_top_three_batsman $jsonObject")
        activity.topThreeBatsman = activity.gson.fromJson(jsonObject.toString(), TopThreeBatsman::class.java)
        UpcomingMatchInsightsActivityKt.bindTopThreeBatsman(activity)
    }
}
