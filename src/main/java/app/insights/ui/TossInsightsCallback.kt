/*
 * Handles the API reply for upcoming-match toss insights. It dismisses the progress dialog, then
 * hides the toss card on error. On success it parses the response data into TossInsightsData with
 * Gson, stores it on the activity and asks the activity to show it.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.TossInsightsData
import com.google.gson.Gson
import com.google.gson.JsonObject

class TossInsightsCallback(
    upcomingMatchInsightsActivity: UpcomingMatchInsightsActivityKt?,
    progressDialog: Dialog?
) :
    CallbackAdapter() {
    val activity: UpcomingMatchInsightsActivityKt?
    val progressDialog: Dialog?

    init {
        activity = upcomingMatchInsightsActivity
        this.progressDialog = progressDialog
    }

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Dismissed before the branch so that both the error path and the success path close it.
        AppUtils.hideProgress(progressDialog)
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err $errorResponse")
            val cardTossInsights = activity!!.findViewById<CardView>(R.id.cardTossInsights)
            cardTossInsights.visibility = View.GONE
            return
        }

        activity!!.gson = Gson()
        // The response data must be a JSON object; anything else, including null, throws on this
        // cast.
        val responseData = baseResponse?.data as JsonObject
        com.orhanobut.logger.Logger.d("get_upcoming_match_toss_insights $responseData")
        val tossInsightsData: TossInsightsData = activity!!.gson.fromJson(
            (responseData).toString(),
            TossInsightsData::class.java
        ) as TossInsightsData
        // Set first so that the activity holds the parsed data when showTossInsights runs.
        activity!!.tossInsights = tossInsightsData
        activity!!.showTossInsights()
    }

}
