/*
 * Handles the response to the team types-of-runs comparison request for an AverageRunsFragment. On
 * error it hides the whole card. On success it parses the JSON into a BowlingCompareTypesOfRuns
 * stored on the fragment and passes both teams' "all" data to the fragment's graph setters. It
 * then either hides the card or builds the bar chart, axis titles and legends from the graph
 * config. Player statements for both teams are set up in every success case, whether or not the
 * chart is shown.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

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

class TypesOfRunsComparisonCallback(private val fragment: AverageRunsFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Responses can arrive after the fragment is detached. Returning here stops before the
        // many requireView calls below, which throw when there is no view.
        if (!fragment.isAdded) {
            return
        }

        // An error only logs and hides the card. Nothing else on screen is changed.
        if (errorResponse != null) {
            Logger.d("getTeamTypesOfRunsScoredComparison err $errorResponse")
            fragment.requireView().findViewById<CardView>(R.id.cardTypesOfRunsScored).visibility = View.GONE
            return
        }

        fragment.gson = Gson()
        // Once there is no error, baseResponse must be non-null or !! throws.
        Logger.d("getTeamTypesOfRunsScoredComparison " + baseResponse!!.data.toString())
        val data = baseResponse.data as JsonObject
        // The data is turned back into a string and parsed with the Gson kept on the fragment.
        // Later code reaches teamA, teamB and graphConfig through !!, so a response missing any of
        // them throws.
        fragment.typesOfRuns = fragment.gson!!.fromJson(baseResponse.data.toString(), BowlingCompareTypesOfRuns::class.java)

        fragment.requireView().findViewById<LinearLayout>(R.id.lnrTypesOfRunsScored).visibility = View.VISIBLE
        //graph show team a and team b
        fragment.setTeamAGraphs(fragment.typesOfRuns!!.teamA!!.all)
        // These run before the model check below, which reads teamAModel and teamBModel.
        fragment.setTeamBGraphs(fragment.typesOfRuns!!.teamB!!.all)

        // The chart is cleared and the card hidden only when both models are null. If either team
        // has a model, the chart is drawn even with the other null. INVISIBLE on the icons keeps
        // their space, while GONE on the card removes it from layout.
        if (fragment.teamAModel == null && fragment.teamBModel == null) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRunsScored).clear()
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterTypesOfRunsScored).visibility = View.INVISIBLE
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareTypesOfRunsScored).visibility = View.INVISIBLE
            fragment.requireView().findViewById<CardView>(R.id.cardTypesOfRunsScored).visibility = View.GONE
        } else {
            // The chart title is a fixed string, not one taken from the graph config.
            fragment.setChartTitle("All Batsmen")
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRunsScored).visibility = View.VISIBLE
            // Draws the chart with both team name views and models, with title and axis text
            // turned on and the graph config passed by name.
            fragment.setupChart(
                fragment.requireView().findViewById(R.id.chartTypesOfRunsScored),
                fragment.requireView().findViewById(R.id.tvTypesOfRunsScoredTeamAName),
                fragment.requireView().findViewById(R.id.tvTypesOfRunsScoredTeamBName),
                fragment.teamAModel,
                fragment.teamBModel,
                shouldShowTitle = true,
                shouldShowAxisText = true,
                graphConfig = fragment.typesOfRuns!!.graphConfig,
            )

            // set title data
            fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsScored).text =
                fragment.typesOfRuns!!.graphConfig!!.name
            fragment.requireView()
                .findViewById<TextView>(R.id.tvTypesOfRunsScoredXaxis).text =
                fragment.typesOfRuns!!.graphConfig!!.xAxisText
            fragment.requireView()
                .findViewById<VerticalTextView>(R.id.tvTypesOfRunsScoredYAxis).text =
                fragment.typesOfRuns!!.graphConfig!!.yAxisText

            //setup legends
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterTypesOfRunsScored).visibility = View.VISIBLE
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareTypesOfRunsScored).visibility = View.VISIBLE
            // The legend views are filled from the same graph config, which must be non-null here.
            fragment.setupLegend(
                fragment.requireView().findViewById(R.id.tvTypesOfRunsScoredTeamAName),
                fragment.requireView().findViewById(R.id.tvTypesOfRunsScoredTeamBName),
                fragment.requireView().findViewById(R.id.ivTypesOfRunsScoredLegendTeamA),
                fragment.requireView().findViewById(R.id.ivTypesOfRunsScoredLegendTeamB),
                fragment.typesOfRuns!!.graphConfig!!,
            )

            // The card is shown last, after the chart and legends are set up.
            fragment.requireView().findViewById<CardView>(R.id.cardTypesOfRunsScored).visibility = View.VISIBLE
        }

        //player wise statement
        fragment.setupStatements(
            fragment.typesOfRuns!!.statementsTeamA,
            fragment.requireView().findViewById(R.id.rvTypesOfRunsScoredTeamAStatement),
            fragment.requireView().findViewById(R.id.rawTypesOfRunsScoredTeamADivider),
            0,
        )
        // Both statement lists are set up after the chart branch, so they are filled even when the
        // card above was hidden. Each call passes the same trailing 0.
        fragment.setupStatements(
            fragment.typesOfRuns!!.statementsTeamB,
            fragment.requireView().findViewById(R.id.rvTypesOfRunsScoredTeamBStatement),
            fragment.requireView().findViewById(R.id.rawTypesOfRunsScoredTeamADivider),
            0,
        )
    }
}
