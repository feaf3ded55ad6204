/*
 * Handles the live match detail API result and always closes the progress dialog first. On error
 * it hides the match detail and over comparison cards. On success it parses the response into the
 * activity's liveMatchDetail and loads top batsmen. The innings number then decides the next
 * request: over comparison with bowling order insights for innings 2 or 4, the fighting total
 * request otherwise.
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
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.logging.Logger

/**
 * Handles the callback for live match detail fetching.
 */
class LiveMatchDetailCallback(
    private val activity: LiveMatchInsightsActivityKt,
    private val dialog: Dialog
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgress(dialog)
        if (error != null) {
            Logger.log("err $error")
            val cardMatchDetail = activity.findViewById<CardView>(R.id.cardMatchDetail)
            cardMatchDetail.setVisibility(View.GONE)
            val cardOverComparision = activity.findViewById<CardView>(R.id.cardOverComparision)
            cardOverComparision.setVisibility(View.GONE)
            // The fighting total is still requested on error, with "0", the same call made for
            // innings other than 2 or 4.
            activity.requestFightingTotal("0")
        } else {
            activity.gson = Gson()
            // A null response makes this cast throw, because null cannot be cast to the non-null
            // JsonObject type.
            val data = response?.data as JsonObject
            Logger.log("get_live_match_detail$data")
            // Assigned before the innings check below, which reads currentInning from it.
            activity.liveMatchDetail = activity.gson.fromJson(data.toString(), UpcomingMatchDetail::class.java)
            activity.loadTopBatsmenDetails()
            // Over comparison is only shown for the second or fourth innings
            if ((activity.liveMatchDetail.currentInning == null || activity.liveMatchDetail.currentInning != 2) && (activity.liveMatchDetail.currentInning == null || activity.liveMatchDetail.currentInning != 4)) {
                val cardOverComparision = activity.findViewById<CardView>(R.id.cardOverComparision)
                cardOverComparision.setVisibility(View.GONE)
                activity.requestFightingTotal("0")
            } else {
                val cardOverComparision = activity.findViewById<CardView>(R.id.cardOverComparision)
                cardOverComparision.setVisibility(View.VISIBLE)
                activity.loadBowlingOrderInsights()
            }
        }
    }
}
