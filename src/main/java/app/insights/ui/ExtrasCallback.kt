/*
 * Handles the reply to the team extras comparison request and fills the extras section of an
 * AverageRunsFragment. An error reply hides the whole extras card and stops. A success reply is
 * parsed with Gson into an Extras object, which is stored on the fragment. Each team's list then
 * either drives its pie chart, legend and total-runs text through
 * AverageRunsFragment.bindExtrasChart, or has those views cleared and hidden. The shared share
 * icon and the outer card stay visible while at least one team has entries, and both teams'
 * statements are passed to bindExtrasStatements whatever the chart outcome.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout

import androidx.cardview.widget.CardView

import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Extras
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class ExtrasCallback(private val fragment: AverageRunsFragment): CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        // Stops when the fragment is no longer added, so no views are looked up through
        // requireView for a screen that has left its activity.
        if (!fragment.isAdded) return

        // On an error only the outer card is hidden; the team views keep whatever state an earlier
        // reply gave them.
        if (errorResponse != null) {
            Logger.d("getTeamExtrasComparison err $errorResponse")
            fragment.requireView().findViewById<CardView>(R.id.cardExtras).visibility = View.GONE
            return
        }

        // The parser and the parsed Extras are kept on the fragment, so both stay available there
        // after this callback returns.
        fragment.gson = Gson()
        Logger.d("getTeamExtrasComparison " + response!!.data.toString())
        // Fails fast when the payload is not a JSON object
        response.data as JsonObject
        fragment.extras = fragment.gson!!.fromJson(response.data.toString(), Extras::class.java)
        fragment.requireView().findViewById<LinearLayout>(R.id.lnrExtras).visibility = View.VISIBLE

        // A team counts as having data only when its list is non-null and non-empty.
        // fragment.teamA must already be set, because its name is read without a null check.
        if (fragment.extras!!.teamA != null && fragment.extras!!.teamA!!.isNotEmpty()) {
            AverageRunsFragment.bindExtrasChart(fragment, fragment.requireView().findViewById(R.id.chartExtrasTeamA), fragment.extras!!.teamA!!,
                fragment.requireView().findViewById(R.id.chartExtrasTeamALegend), fragment.requireView().findViewById(R.id.tvExtrasTeamATotalRuns))
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareExtras).visibility = View.VISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrExtrasTeamANote).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvExtrasTeamAName).text = fragment.teamA!!.name
            fragment.requireView().findViewById<PieChart>(R.id.chartExtrasTeamA).visibility = View.VISIBLE
            fragment.requireView().findViewById<CardView>(R.id.cardExtrasTeamA).visibility = View.VISIBLE
        } else {
            // Clearing the chart and removing the legend rows keeps entries from an earlier reply
            // from staying on screen when this reply has none for team A. The total-runs text is
            // blanked for the same reason.
            fragment.requireView().findViewById<PieChart>(R.id.chartExtrasTeamA).clear()
            fragment.requireView().findViewById<TableLayout>(R.id.chartExtrasTeamALegend).removeAllViews()
            fragment.requireView().findViewById<TableLayout>(R.id.chartExtrasTeamALegend).visibility = View.GONE
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareExtras).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrExtrasTeamANote).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tvExtrasTeamATotalRuns).text = ""
            fragment.requireView().findViewById<CardView>(R.id.cardExtrasTeamA).visibility = View.GONE
        }

        if (fragment.extras!!.teamB != null && fragment.extras!!.teamB!!.isNotEmpty()) {
            AverageRunsFragment.bindExtrasChart(fragment, fragment.requireView().findViewById(R.id.chartExtrasTeamB), fragment.extras!!.teamB!!,
                fragment.requireView().findViewById(R.id.chartExtrasTeamBLegend), fragment.requireView().findViewById(R.id.tvExtrasTeamBTotalRuns))
            // The share icon belongs to both teams, so either team with data shows it.
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareExtras).visibility = View.VISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrExtrasTeamBNote).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvExtrasTeamBName).text = fragment.teamB!!.name
            fragment.requireView().findViewById<PieChart>(R.id.chartExtrasTeamB).visibility = View.VISIBLE
            fragment.requireView().findViewById<CardView>(R.id.cardExtrasTeamB).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<PieChart>(R.id.chartExtrasTeamB).clear()
            fragment.requireView().findViewById<TableLayout>(R.id.chartExtrasTeamBLegend).removeAllViews()
            fragment.requireView().findViewById<TableLayout>(R.id.chartExtrasTeamBLegend).visibility = View.GONE
            // The icon is hidden here only when team A has no data either. Otherwise the team A
            // branch above has already shown it, and it must stay visible.
            if (fragment.extras!!.teamA == null || fragment.extras!!.teamA!!.isEmpty()) {
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareExtras).visibility = View.GONE
            }
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrExtrasTeamBNote).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tvExtrasTeamBTotalRuns).text = ""
            fragment.requireView().findViewById<CardView>(R.id.cardExtrasTeamB).visibility = View.GONE
        }

        // The outer card follows the same either-team rule. For example, team A empty and team B
        // with entries gives a visible card, while both empty gives a gone card.
        if (fragment.extras!!.teamA == null || fragment.extras!!.teamA!!.isEmpty()) {
            if (fragment.extras!!.teamB == null || fragment.extras!!.teamB!!.isEmpty()) {
                fragment.requireView().findViewById<CardView>(R.id.cardExtras).visibility = View.GONE
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardExtras).visibility = View.VISIBLE
            }
        } else {
            fragment.requireView().findViewById<CardView>(R.id.cardExtras).visibility = View.VISIBLE
        }

        // Statements are bound for both teams even when their charts were hidden. The trailing 0
        // is passed unchanged to bindExtrasStatements.
        AverageRunsFragment.bindExtrasStatements(fragment, fragment.extras!!.statementsTeamA, fragment.requireView().findViewById(R.id.rvExtrasTeamAStatement), fragment.requireView().findViewById(R.id.rawExtrasTeamADivider), 0)
        AverageRunsFragment.bindExtrasStatements(fragment, fragment.extras!!.statementsTeamB, fragment.requireView().findViewById(R.id.rvExtrasTeamBStatement), fragment.requireView().findViewById(R.id.rawExtrasTeamBDivider), 0)
    }
}
