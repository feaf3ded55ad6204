/*
 * Handles the reply to a tournament insights request by parsing it into a TournamentInsights model
 * and filling the cards of TournamentInsightsFragment from it. The callback writes straight into
 * fragment fields: the Gson instance, the parsed model, the list adapters and the chart data lists
 * (typeOfWickets, winningCounts, extrasData). Each section becomes visible with an adapter or
 * stored chart data when its payload is present and non-empty, and is otherwise hidden or cleared.
 * The progress dialog is dismissed on the detached, error and success paths, and showError is
 * called with true on failure or false once success has finished.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TournamentInsights
import com.norvirex.fcl.R
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.orhanobut.logger.Logger
import com.norvirex.android.util.AppUtils

import kotlinx.android.synthetic.main.fragment_tournament_insights.*

class TournamentInsightsCallback(private val fragment: TournamentInsightsFragment, private val progressDialog: Dialog) : CallbackAdapter() {
    // errorResponse picks the branch. When it is null, baseResponse must be non-null and its data
    // must be a JsonObject, because the cast and the !! below assume both.
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // A response can arrive after the fragment has been detached, when its views and activity
        // are gone, so nothing is touched then. Only the progress dialog is dismissed on this path.
        if (!fragment.isAdded) {
            AppUtils.dismissProgressDialog(progressDialog)
            return
        }

        // On failure no section view is changed, so cards filled by an earlier successful response
        // keep their content under the error.
        if (errorResponse != null) {
            AppUtils.dismissProgressDialog(progressDialog)
            Logger.d("err $errorResponse")
            fragment.showError(true, errorResponse.message)
        } else {
            // The Gson instance is stored on the fragment and read back through fragment.gson!!
            // just below.
            fragment.gson = Gson()
            val response = baseResponse!!.data as JsonObject

            Logger.d("get-tournament-ground-insights-data $response")
            // The JsonObject is serialized back to text and then parsed by Gson into
            // TournamentInsights, which replaces any model held from an earlier call.
            fragment.tournamentInsights = fragment.gson!!.fromJson(response.toString(), TournamentInsights::class.java)

            fragment.tournamentInsights!!.let {

                // Only scoreOnGround itself is null-checked. data, scoreOnGroundGrids and
                // graphConfig are dereferenced with !!, so the payload has to carry them whenever
                // the section exists. The same holds for data and graphConfig in the sections
                // below.
                if (it.scoreOnGround != null && it.scoreOnGround!!.data!!.isNotEmpty()) {
                    // Grid rows are shown after the regular score rows
                    if (it.scoreOnGround!!.scoreOnGroundGrids!!.isNotEmpty()) {
                        // addAll changes the parsed model's own data list. For example, 3 score
                        // rows plus 2 grid rows give the adapter 5 items.
                        it.scoreOnGround!!.data!!.addAll(it.scoreOnGround!!.scoreOnGroundGrids!!)
                    }

                    fragment.scoreOnGroundAdapter = ScoreOnGroundAdapter(it.scoreOnGround!!.data!!)
                    fragment.rvScoreOnGround!!.adapter = fragment.scoreOnGroundAdapter
                    fragment.tvScoreOnGround.text = it.scoreOnGround!!.graphConfig!!.name
                    fragment.cardScoreOnGround!!.visibility = View.VISIBLE
                } else {
                    fragment.cardScoreOnGround!!.visibility = View.GONE
                }

                if (it.totalBoundaries != null && it.totalBoundaries!!.data!!.size > 0) {
                    fragment.cardTotalBoundaries!!.visibility = View.VISIBLE

                    fragment.tvTotalBoundaries.text = it.totalBoundaries!!.graphConfig!!.name
                    // fragment.activity!! relies on the isAdded check at the top, which ensures
                    // the fragment is attached here.
                    fragment.totalBoundariesAdapter = StatsTitleValueAdapter(fragment.activity!!, R.layout.raw_player_states, it.totalBoundaries!!.data!!)
                    fragment.rvTotalBoundaries!!.adapter = fragment.totalBoundariesAdapter
                } else {
                    fragment.cardTotalBoundaries!!.visibility = View.GONE
                }

                if (it.highlights != null && it.highlights!!.highlightsData!!.isNotEmpty()) {
                    fragment.cardHighlights!!.visibility = View.VISIBLE
                    fragment.tvHighlights.text = it.highlights!!.graphConfig!!.name

                    // Highlights go through buildHighlightsList before reaching the adapter, and
                    // the adapter also receives the section's graphConfig.
                    fragment.highlightsList = fragment.buildHighlightsList(it.highlights!!.highlightsData!!)
                    fragment.highlightsAdapter = TournamentHighlightsAdapter(fragment.highlightsList!!, it.highlights!!.graphConfig!!)
                    fragment.rvHighlights!!.adapter = fragment.highlightsAdapter
                } else {
                    fragment.cardHighlights!!.visibility = View.GONE
                }

                // Unlike the other sections, data is null-checked explicitly here. The success
                // branch only stores the list and reveals the share icon, the filter icon and the
                // note. It does not touch chartTypeOfWickets.
                if (it.typesOfWickets != null && it.typesOfWickets!!.data != null && it.typesOfWickets!!.data!!.all.isNotEmpty()) {
                    fragment.typeOfWickets = it.typesOfWickets!!.data!!.all
                    fragment.tvTypeOfWickets.text = it.typesOfWickets!!.graphConfig!!.name
                    fragment.ivShareTypeOfWickets.visibility = View.VISIBLE
                    fragment.ivFilterTypeOfWickets.visibility = View.VISIBLE
                    fragment.lnrTypeOfWicketsNote.visibility = View.VISIBLE
                } else {
                    // The empty case clears the chart and removes the legend views, so wickets
                    // drawn from an earlier response do not remain on screen.
                    fragment.chartTypeOfWickets!!.clear()
                    fragment.chartTypeOfWicketsLegend!!.removeAllViews()
                    fragment.chartTypeOfWicketsLegend!!.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the icons' space in the layout.
                    fragment.ivShareTypeOfWickets.visibility = View.INVISIBLE
                    fragment.ivFilterTypeOfWickets.visibility = View.INVISIBLE
                    fragment.lnrTypeOfWicketsNote.visibility = View.GONE
                }

                // Only a null check is made, with no emptiness test, so an empty winningCounts
                // payload still takes the visible branch.
                if (it.winningCounts != null && it.winningCounts!!.data != null) {
                    fragment.winningCounts = it.winningCounts!!.data
                    fragment.tvWinningCount.text = it.winningCounts!!.graphConfig!!.name
                    fragment.ivShareWinningCount.visibility = View.VISIBLE
                } else {
                    fragment.chartWinningCount!!.clear()
                    fragment.chartWinningCountLegend!!.removeAllViews()
                    fragment.chartWinningCountLegend!!.visibility = View.GONE
                    fragment.ivShareWinningCount.visibility = View.INVISIBLE
                    fragment.lnrWinningCountNote.visibility = View.GONE
                }

                if (it.lastMatches != null && it.lastMatches!!.data!!.isNotEmpty()) {
                    fragment.cardLastMatches!!.visibility = View.VISIBLE
                    fragment.tvLastMatches.text = it.lastMatches!!.graphConfig!!.name
                    fragment.lastMatchesAdapter = LastMatchAdapter(R.layout.raw_tournament_last_matches, it.lastMatches!!.data!!)
                    fragment.rvLastMatches!!.adapter = fragment.lastMatchesAdapter
                } else {
                    fragment.cardLastMatches!!.visibility = View.GONE
                }

                if (it.spinVsPace != null && it.spinVsPace!!.data!!.isNotEmpty()) {
                    fragment.cardSpinVsPace!!.visibility = View.VISIBLE
                    fragment.tvSpinVsPace.text = it.spinVsPace!!.graphConfig!!.name
                    fragment.spinVsPaceAdapter = SpinVsPaceAdapter(R.layout.raw_tournament_spin_vs_pace, it.spinVsPace!!.data!!)
                    fragment.rvSpinVsPace!!.adapter = fragment.spinVsPaceAdapter
                } else {
                    fragment.cardSpinVsPace!!.visibility = View.GONE
                }

                // The extras filter icon is set to GONE in both branches.
                if (it.extras != null && it.extras!!.data!!.isNotEmpty()) {
                    fragment.cardExtras!!.visibility = View.VISIBLE
                    fragment.tvExtras.text = it.extras!!.graphConfig!!.name
                    fragment.extrasData = it.extras!!.data!!

                    fragment.ivShareExtras.visibility = View.VISIBLE
                    fragment.ivFilterExtra.visibility = View.GONE
                } else {
                    fragment.chartExtras!!.clear()
                    fragment.chartExtrasLegend!!.removeAllViews()
                    fragment.chartExtrasLegend!!.visibility = View.GONE
                    fragment.ivShareExtras.visibility = View.GONE
                    fragment.ivFilterExtra.visibility = View.GONE
                    fragment.lnrExtrasNote.visibility = View.GONE
                    // The total-runs text is emptied so a figure from an earlier load is not left
                    // beside an empty chart.
                    fragment.tvExtrasTotalRuns.text = ""
                }

                // The statements are set whether or not the extras and boundaries cards are shown.
                // When bowlingInsightsStatements is null, the safe call passes null for each list.
                fragment.setStatements(it.bowlingInsightsStatements?.extras, fragment.rvExtrasStatement, fragment.rawExtrasDivider, 0)
                fragment.setStatements(it.bowlingInsightsStatements?.boundaries, fragment.rvBoundariesStatement, fragment.rawBoundariesDivider, 0)
            }

            // The insight container is revealed only after every section has been set. Then the
            // dialog is dismissed and the error view is hidden.
            fragment.lnrInsightData!!.visibility = View.VISIBLE
            AppUtils.dismissProgressDialog(progressDialog)
            fragment.showError(false, "")
        }
    }
}
