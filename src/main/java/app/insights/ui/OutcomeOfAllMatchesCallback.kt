/*
 * API callback for the outcome-of-all-matches chart that dismisses the progress dialog and hides
 * the card on error. On success it parses the model and overwrites its three match counts with
 * values from the response's graph_data object. It then refreshes the chart.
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
import com.norvirex.norvirex.model.OutcomOfAllMatches
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONObject

class OutcomeOfAllMatchesCallback(private val activity: UpcomingMatchInsightsActivityKt, private val progressDialog: Dialog?) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(this.progressDialog)
        val cardOutComOfALLs: CardView
        if (error != null) {
            Logger.d("err " + error)

            // On error the whole card is hidden, so no chart is shown without data.
            cardOutComOfALLs = activity.findViewById(R.id.cardOutComOfALL)
            cardOutComOfALLs.visibility = View.GONE
        } else {
            activity.gson = Gson()
            val jsonObject = response?.data as JsonObject
            Logger.d("get_outcome_of_all_insights $jsonObject")
            activity.outcomeOfAllMatches = activity.gson.fromJson(jsonObject.toString(), OutcomOfAllMatches::class.java)
            // The counts come from response.jsonObject's graph_data, not from the Gson data parsed
            // above. optInt gives 0 for a missing key, so a response without bat_first_won sets
            // wonCountBatFirst to 0. The parsed model must contain matchInfo.
            val graphData = response!!.jsonObject["graph_data"] as JSONObject
            activity.outcomeOfAllMatches.matchInfo!!.totalMatches = graphData.optInt("total_matches")
            activity.outcomeOfAllMatches.matchInfo!!.wonCountBatFirst = graphData.optInt("bat_first_won")
            activity.outcomeOfAllMatches.matchInfo!!.wonCountBowlFirst = graphData.optInt("bowl_first_won")
            UpcomingMatchInsightsActivityKt.refreshOutcomeChart(activity)
        }
    }
}
