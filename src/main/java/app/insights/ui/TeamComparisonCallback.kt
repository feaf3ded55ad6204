/*
 * Handles the team overall-comparison response for an AverageRunsFragment. On error, it hides the
 * overall-insights card. On success, it parses the data into Statistics and stores the Gson
 * instance, statistics and adapter on the fragment. When both team sections exist, it binds a
 * vertical list comparing team A and team B, sets the card's title and team names, and shows the
 * card.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Statistics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class TeamComparisonCallback(private val fragment: AverageRunsFragment) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        // Responses that arrive after the fragment is detached are ignored, since every step below
        // goes through requireView.
        if (!fragment.isAdded) return
        if (err != null) {
            Logger.d("getTeamOverAllComparison err $err")
            val cardOverAllInsights = fragment.requireView().findViewById<CardView>(R.id.cardOverAllInsights)
            cardOverAllInsights.visibility = View.GONE
            return
        }
        fragment.gson = Gson()
        Logger.d("getTeamOverAllComparison " + baseResponse!!.data.toString())
        val jsonObject = baseResponse.data as JsonObject
        // Statistics is read back from the data's JSON text with the Gson instance created just
        // above.
        fragment.statistics = fragment.gson!!.fromJson<Statistics>(baseResponse.data.toString(), Statistics::class.java)

        val lnrOverAllInsights = fragment.requireView().findViewById<LinearLayout>(R.id.lnrOverAllInsights)
        // The outer container is shown on every successful response, even when the card inside it
        // is hidden in the else branch.
        lnrOverAllInsights.visibility = View.VISIBLE

        // Both team sections are required; if either is missing, the card is hidden rather than
        // showing a one-sided comparison.
        if (fragment.statistics!!.teamA != null && fragment.statistics!!.teamB != null) {
            val rvOverAllInsights = fragment.requireView().findViewById<RecyclerView>(R.id.rvOverAllInsights)
            rvOverAllInsights.layoutManager = LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false)
            // Nested scrolling is turned off so the list moves with its scrolling parent instead
            // of scrolling on its own.
            rvOverAllInsights.isNestedScrollingEnabled = false

            val teamAOptions = fragment.statistics!!.teamA
            val teamBOptions = fragment.statistics!!.teamB
            fragment.statisticsAdapter = TitleValueComparisonAdapter(com.norvirex.fcl.R.layout.raw_statistics, teamAOptions, teamBOptions, false)
            rvOverAllInsights.adapter = fragment.statisticsAdapter

            val tvOverAllInsights = fragment.requireView().findViewById<TextView>(R.id.tvOverAllInsights)
            // The title comes from graphConfig, and the team names come from the fragment's teamA
            // and teamB. All three are read with !!, so they must be set before this callback
            // runs.
            tvOverAllInsights.text=fragment.statistics!!.graphConfig!!.name
            val cardOverAllInsights = fragment.requireView().findViewById<CardView>(R.id.cardOverAllInsights)
            cardOverAllInsights.visibility = View.VISIBLE
            val tvOverAllInsightsTeamA = fragment.requireView().findViewById<TextView>(R.id.tvOverAllInsightsTeamA)
            tvOverAllInsightsTeamA.text=fragment.teamA!!.name
            val tvOverAllInsightsTeamB = fragment.requireView().findViewById<TextView>(R.id.tvOverAllInsightsTeamB)
            tvOverAllInsightsTeamB.text=fragment.teamB!!.name

        } else {
            val cardOverAllInsights = fragment.requireView().findViewById<CardView>(R.id.cardOverAllInsights)
            cardOverAllInsights.visibility = View.GONE
        }
    }
}
