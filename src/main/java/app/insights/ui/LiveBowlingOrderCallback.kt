/*
 * Handles the live suggested bowling order response for the live match insights activity. It
 * parses the payload into the activity's suggested order, then builds two section lists from the
 * team_a and team_b objects of graph_data, each keyed by the same team names. refreshFielders runs
 * only after both lists are filled. On an error, or when there are no team names, the bowling
 * order card is hidden instead.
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
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import com.norvirex.norvirex.model.SuggestedBowlingOrderData
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONObject

class LiveBowlingOrderCallback(private val activity: LiveMatchInsightsActivityKt, private val dialog: Dialog) :
    CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The progress dialog is closed first, so it also goes away on the error path.
        AppUtils.hideProgressDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err " + errorResponse)
            val cardBowlingOrder = activity.findViewById<CardView>(R.id.cardBowlingOrder)
            cardBowlingOrder.visibility = View.GONE
            return
        }
        // A fresh Gson is stored on the activity and reused for every parse below.
        activity.gson = Gson()
        val jsonElement = baseResponse?.data as JsonObject
        Logger.d("get_live_suggested_bowling_order_insights " + jsonElement.toString())

        // The whole data object becomes suggestedBowlingOrder, while the per-team rows come from
        // graph_data in the raw response JSON.
        activity.suggestedBowlingOrder = activity.gson.fromJson(jsonElement.toString(), SuggestedBowlingOrder::class.java)
        val teamABowlingOrderBestInsights = baseResponse.jsonObject.get("graph_data") as JSONObject
        // optJSONObject gives null for a missing team, so every lookup for that team falls through
        // to the placeholder row.
        val teamABowlingOrderBestInsightsArray = teamABowlingOrderBestInsights.optJSONObject("team_a")
        val teamBBowlingOrderBestInsightsArray = teamABowlingOrderBestInsights.optJSONObject("team_b")
        activity.stringItems = activity.suggestedBowlingOrder.graphConfig!!.keys as ArrayList<String>

        // Both lists are replaced rather than appended to, so a repeated response does not pile up
        // sections.
        activity.teamABowlingSections = ArrayList()
        activity.bowlingSectionsTeamB = ArrayList()
        if (activity.teamNames != null) {
            // Each team name adds a header section, then one row per suggested bowler. A missing
            // team, or a missing or empty array, instead adds a single placeholder row built with -1.
            for (i in activity.teamNames!!.indices) {
                // For example, team names [Openers, Death] with team_a holding Openers: [x, y]
                // give header Openers, x, y, then header Death and a placeholder.
                val items =   teamABowlingOrderBestInsightsArray?.optJSONArray(activity.teamNames!![i])
                activity.teamABowlingSections!!.add(SuggestedBowlingSection(true, activity.teamNames!![i]))
                if (items != null && items.length() > 0) {
                    for(j in 0 until  items.length()) {
                        // Each array element is turned back into a string and parsed by Gson as
                        // one bowler row.
                        activity.teamABowlingSections!!.add(SuggestedBowlingSection(activity.gson.fromJson(items.get(j).toString(),
                            SuggestedBowlingOrderData::class.java)))
                    }
                } else {
                    activity.teamABowlingSections!!.add(SuggestedBowlingSection(SuggestedBowlingOrderData(activity.getString(com.norvirex.fcl.R.string.no_suggested_player_for_position), -1)))
                }
            }

            // The same names are looked up again, this time in the team_b object.
            for (i in activity.teamNames!!.indices) {
                val items =   teamBBowlingOrderBestInsightsArray?.optJSONArray(activity.teamNames!![i])
                activity.bowlingSectionsTeamB!!.add(SuggestedBowlingSection(true, activity.teamNames!![i]))
                if (items != null && items.length() > 0) {
                    for(j in 0 until  items.length()) {
                        activity.bowlingSectionsTeamB!!.add(SuggestedBowlingSection(activity.gson.fromJson(items.get(j).toString(),
                            SuggestedBowlingOrderData::class.java)))
                    }
                } else {
                    activity.bowlingSectionsTeamB!!.add(SuggestedBowlingSection(SuggestedBowlingOrderData(activity.getString(com.norvirex.fcl.R.string.no_suggested_player_for_position), -1)))
                }
            }

            LiveMatchInsightsActivityKt.refreshFielders(activity)
        } else {
            val cardBowlingOrder = activity.findViewById<CardView>(R.id.cardBowlingOrder)
            cardBowlingOrder.visibility = View.GONE
        }
    }

}
