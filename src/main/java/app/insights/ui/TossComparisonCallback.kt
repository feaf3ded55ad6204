/*
 * Handles the toss comparison API response for the average runs fragment. An error hides the toss
 * card. A success parses the data into a TossCompareModel stored on the fragment, reveals the toss
 * views with both team names, and binds the toss values and each team's statements. The toss click
 * listeners read the model it stores.
 */
package app.insights.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TossCompareModel
import com.google.gson.Gson
import com.google.gson.JsonObject

class TossComparisonCallback(val fragment: AverageRunsFragment) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // The response can arrive after the fragment is detached, so its views are not touched
        // then.
        if (!fragment.isAdded)
            return
        if (error != null) {
            Logger.log("getTeamTossComparison err $error")
            fragment.findCachedViewById(R.id.cardToss)!!.visibility = View.GONE
        } else {
            fragment.gson = Gson()
            Logger.log("getTeamTeamComparison " + baseResponse!!.data.toString())
            // The cast result is unused; it only throws ClassCastException when data is not a JSON
            // object.
            baseResponse.data as JsonObject
            fragment.tossComparision = fragment.gson!!.fromJson(
                baseResponse.data.toString(),
                TossCompareModel::class.java
            )

            // The toss container is shown even when parsing yields null; the null branch then
            // hides only the card.
            fragment.findCachedViewById(R.id.lnrToss)!!.visibility = View.VISIBLE

            if (fragment.tossComparision != null) {
                (fragment.findCachedViewById(R.id.tvToss) as TextView).text = fragment.tossComparision!!.graphConfig!!.name
                (fragment.findCachedViewById(R.id.tvTossInsightsTeamAName) as TextView).text = fragment.teamA!!.name
                (fragment.findCachedViewById(R.id.tvTossInsightsTeamBName) as TextView).text = fragment.teamB!!.name

                fragment.findCachedViewById(R.id.cardToss)!!.visibility = View.VISIBLE
                fragment.findCachedViewById(R.id.cardTossInsightsTeamA)!!.visibility = View.VISIBLE
                fragment.findCachedViewById(R.id.cardTossInsightsTeamB)!!.visibility = View.VISIBLE

                fragment.bindToss(fragment.tossComparision!!)
            } else {
                fragment.findCachedViewById(R.id.cardToss)!!.visibility = View.GONE
            }
            // Statement lists for team A and then team B are bound with their dividers and a final
            // argument of 0.
            fragment.bindStatements(fragment.tossComparision!!.statementsTeamA,
                fragment.findCachedViewById(R.id.rvTossInsightsTeamAStatement) as RecyclerView?,
                fragment.findCachedViewById(R.id.rawTossInsightsTeamADivider),
                0
            )
            fragment.bindStatements(fragment.tossComparision!!.statementsTeamB,
                fragment.findCachedViewById(R.id.rvTossInsightsTeamBStatement) as RecyclerView?,
                fragment.findCachedViewById(R.id.rawTossInsightsTeamBDivider),
                0
            )
        }
    }
}
