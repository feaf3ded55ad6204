/*
 * Handles the API reply for the team types-of-runs-given comparison on AverageRunsFragment. An
 * error hides the card. Otherwise the data is parsed into BowlingCompareTypesOfRuns and stored on
 * the fragment together with each team's "all" runs. Whether the chart is drawn depends on
 * teamAModel and teamBModel, which this callback reads but never sets. Either way it then fills
 * both teams' statement lists.
 */
package app.insights.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BowlingCompareTypesOfRuns
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class TeamTypesOfRunsCallback(private val fragment: AverageRunsFragment) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // Replies can arrive after the fragment is detached, and every step below looks views up
        // through it, so such replies are dropped here.
        if (!fragment.isAdded) return
        if (error != null) {
            Logger.d("getTeamTypesOfRunsGivenComparison err $error")
            // An error hides the whole card and returns before the statement lists are touched.
            fragment.findCachedViewById(R.id.cardTypesOfRunsGiven)!!.visibility = View.GONE
            return
        }
        // Each successful reply puts a new Gson on the fragment, replacing any earlier instance.
        fragment.gson = Gson()
        Logger.d("getTeamTypesOfRunsGivenComparison " + baseResponse!!.data.toString())
        // Fails when the response data is not a JSON object
        val jsonObject = baseResponse.data as JsonObject
        // The model is parsed from the JSON text of data; a missing teamA or teamB makes the next
        // two lines throw.
        fragment.comparison = fragment.gson!!.fromJson(baseResponse.data.toString(), BowlingCompareTypesOfRuns::class.java)
        fragment.findCachedViewById(R.id.lnrTypesOfRunsGiven)!!.visibility = View.VISIBLE
        // The runs are stored even when no chart is drawn below, so they always reflect the latest
        // reply.
        fragment.teamARuns = fragment.comparison!!.teamA!!.all
        fragment.teamBRuns = fragment.comparison!!.teamB!!.all
        // Drawing needs at least one team model; with both null the chart is cleared, its icons
        // are made INVISIBLE and the card is hidden.
        if (fragment.teamAModel != null || fragment.teamBModel != null) {
            // The filter label goes back to the unfiltered choice whenever new data is charted.
            AverageRunsFragment.setFilterLabel(fragment, "All Batsmen")
            fragment.findCachedViewById(R.id.chartTypesOfRunsGiven)!!.visibility = View.VISIBLE
            AverageRunsFragment.setupChart(
                fragment,
                fragment.findCachedViewById(R.id.chartTypesOfRunsGiven) as BarChart?,
                fragment.findCachedViewById(R.id.tvTypesOfRunsGivenTeamAName) as TextView,
                fragment.findCachedViewById(R.id.tvTypesOfRunsGivenTeamBName) as TextView,
                fragment.teamAModel,
                fragment.teamBModel,
                isTypesOfRunGivenStackedBar = true,
                showLegend = true,
                graphConfig = fragment.comparison!!.graphConfig
            )
            (fragment.findCachedViewById(R.id.tvTypesOfRunsGiven) as TextView).text = fragment.comparison!!.graphConfig!!.name
            (fragment.findCachedViewById(R.id.tvTypesOfRunsGivenXaxis) as TextView).text = fragment.comparison!!.graphConfig!!.xAxisText
            (fragment.findCachedViewById(R.id.tvTypesOfRunsGivenYAxis) as VerticalTextView).text = fragment.comparison!!.graphConfig!!.yAxisText
            // The other branch uses INVISIBLE rather than GONE for these icons, so they keep their
            // space in the layout.
            fragment.findCachedViewById(R.id.ivFilterTypesOfRunsGiven)!!.visibility = View.VISIBLE
            fragment.findCachedViewById(R.id.ivShareTypesOfRunsGiven)!!.visibility = View.VISIBLE
            AverageRunsFragment.setupLegend(
                fragment,
                fragment.findCachedViewById(R.id.tvTypesOfRunsGivenTeamAName) as TextView?,
                fragment.findCachedViewById(R.id.tvTypesOfRunsGivenTeamBName) as TextView?,
                fragment.findCachedViewById(R.id.ivTypesOfRunsGivenLegendTeamA) as SquaredImageView?,
                fragment.findCachedViewById(R.id.ivTypesOfRunsGivenLegendTeamB) as SquaredImageView?,
                fragment.comparison!!.graphConfig!!
            )
            fragment.findCachedViewById(R.id.cardTypesOfRunsGiven)!!.visibility = View.VISIBLE
        } else {
            (fragment.findCachedViewById(R.id.chartTypesOfRunsGiven) as BarChart?)!!.clear()
            fragment.findCachedViewById(R.id.ivFilterTypesOfRunsGiven)!!.visibility = View.INVISIBLE
            fragment.findCachedViewById(R.id.ivShareTypesOfRunsGiven)!!.visibility = View.INVISIBLE
            fragment.findCachedViewById(R.id.cardTypesOfRunsGiven)!!.visibility = View.GONE
        }
        // Runs after both branches, so both teams' statement lists are refreshed even when the
        // chart is cleared; the last argument is 0 in both calls.
        AverageRunsFragment.populateStatements(
            fragment,
            fragment.comparison!!.statementsTeamA,
            fragment.findCachedViewById(R.id.rvTypesOfRunsGivenTeamAStatement) as RecyclerView?,
            fragment.findCachedViewById(R.id.rawTypesOfRunsGivenTeamADivider),
            0
        )
        AverageRunsFragment.populateStatements(
            fragment,
            fragment.comparison!!.statementsTeamB,
            fragment.findCachedViewById(R.id.rvTypesOfRunsGivenTeamBStatement) as RecyclerView?,
            fragment.findCachedViewById(R.id.rawTypesOfRunsGivenTeamADivider),
            0
        )
    }
}
