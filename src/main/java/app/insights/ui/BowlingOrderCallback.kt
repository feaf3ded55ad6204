/*
 * Handles the API reply for suggested bowling order insights and fills the state of
 * UpcomingMatchInsightsActivityKt from it. On success, Gson parses the response data into
 * suggestedBowlingOrder, and the keys of its graphConfig become section names. Those names then
 * index the team_a and team_b objects of the raw graph_data, building one flat list of header and
 * player rows per team. Once both lists are filled, the activity is asked to show the bowling
 * order card. On error, or when there are no section names, the card is hidden instead.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import com.norvirex.norvirex.model.SuggestedBowlingOrderData
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONObject

class BowlingOrderCallback(
    val activity: UpcomingMatchInsightsActivityKt,
    val dialog: Dialog
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, jsonResponse: BaseResponse?) {
        // The progress dialog is hidden first, so it closes on both the error and the success
        // path.
        AppUtils.hideProgressDialog(dialog)
        if (error != null) {
            Logger.d("err $error")
            activity.findViewById<FrameLayout>(R.id.cardBowlingOrder).visibility =
                View.GONE
        } else {
            activity.gson = Gson()

            val jsonOutput = jsonResponse?.data as JsonObject
            Logger.d("get_suggested_bowling_order_insights ${jsonOutput.toString()}")

            activity.suggestedBowlingOrder = activity.gson.fromJson(
                jsonOutput.toString(),
                SuggestedBowlingOrder::class.java
            )

            val graphData = jsonResponse!!.jsonObject.get("graph_data") as JSONObject
            val teamADataArray = graphData.optJSONObject("team_a")
            val teamBDataArray = graphData.optJSONObject("team_b")

            // The graphConfig keys serve as section names, cast to ArrayList; the order they come
            // in sets the order of sections in both lists.
            activity.teamNames = activity.suggestedBowlingOrder.graphConfig!!.keys as java.util.ArrayList<String>
            // Both lists are replaced with new ones on every response, so a repeated reply
            // rebuilds them rather than appending to old rows.
            activity.bowlingSectionsFirst = ArrayList()
            activity.bowlingSectionsSecond = ArrayList()

            if (activity.teamNames != null) {
                // For each section name, a header row is added, then one row per entry under that
                // name in team_a. When the entry is missing or empty, a single placeholder row
                // holding the no-suggestion text and -1 is added instead. Example: names [k1, k2],
                // with two entries under k1 and none under k2, give five rows: header k1, two
                // players, header k2, placeholder.
                for (i in activity.teamNames!!.indices) {
                    val sectionData = teamADataArray.optJSONArray(activity.teamNames!![i])
                    activity.bowlingSectionsFirst!!.add(SuggestedBowlingSection(true, activity.teamNames!![i]))

                    if (sectionData != null && sectionData.length() > 0) {
                        for (j in 0 until sectionData.length()) {
                            val obj = activity.gson.fromJson(
                                sectionData.get(j).toString(),
                                SuggestedBowlingOrderData::class.java
                            )
                            activity.bowlingSectionsFirst!!.add(SuggestedBowlingSection(obj))
                        }
                    } else {
                        activity.bowlingSectionsFirst!!.add(
                            SuggestedBowlingSection(
                                SuggestedBowlingOrderData(
                                    activity.getString(
                                        com.norvirex.fcl.R.string.no_suggested_player_for_position
                                    ), -1
                                )
                            )
                        )
                    }
                }

                // Same construction for team_b into bowlingSectionsSecond, using the same section
                // names, so both lists line up section by section.
                for (i in activity.teamNames!!.indices) {
                    val sectionData = teamBDataArray.optJSONArray(activity.teamNames!![i])
                    activity.bowlingSectionsSecond!!.add(SuggestedBowlingSection(true, activity.teamNames!![i]))

                    if (sectionData != null && sectionData.length() > 0) {
                        for (j in 0 until sectionData.length()) {
                            val obj = activity.gson.fromJson(
                                sectionData.get(j).toString(),
                                SuggestedBowlingOrderData::class.java
                            )
                            activity.bowlingSectionsSecond!!.add(SuggestedBowlingSection(obj))
                        }
                    } else {
                        activity.bowlingSectionsSecond!!.add(
                            SuggestedBowlingSection(
                                SuggestedBowlingOrderData(
                                    activity.getString(
                                        com.norvirex.fcl.R.string.no_suggested_player_for_position
                                    ), -1
                                )
                            )
                        )
                    }
                }
                // The card is shown only once both section lists are complete.
                UpcomingMatchInsightsActivityKt.showBowlingOrderCard(activity)
            } else {
                activity.findViewById<FrameLayout>(R.id.cardBowlingOrder).visibility =
                    View.GONE
            }
        }
    }
}
