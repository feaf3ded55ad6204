/*
 * Turns the result of the player bowling insights request into the state of
 * BowlingInsightsFragment. On error it hides the progress dialog and shows the error text.
 * Otherwise it parses the response into a BowlingInsights model stored on the fragment, then works
 * in a fixed order: hand the bowling stats to loadBowlingStats, set every section title and axis
 * label from the graph config, bind the stats and last-matches lists, bind the statement lists,
 * and draw or clear each chart. The fragment fields gson, bowlingInsights, statsAdapter and
 * lastMatchesAdapter are written here and read back by later steps, and the dialog is hidden only
 * after everything is bound.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.norvirex.model.BowlingInsights
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.fragment_bowling_insights.view.*

/**
 * Bowling insight api class call back
 */
class BowlingInsightsCallback(val fragment: BowlingInsightsFragment, val dialog: Dialog) : CallbackAdapter() {

    // Receives either an error or a response. When reqError is null, baseResponse must be non-null
    // and its data must be a JsonObject, because both are forced below with no fallback.
    override fun onApiResponse(reqError: ErrorResponse?, baseResponse: BaseResponse?) {
        // Stops before any UI work when the fragment is not attached, because every later step
        // reaches views through requireView(), which throws when the fragment has no view. The
        // dialog is left as it is on this path.
        if (!fragment.isAdded) {
            return
        }

        // Error branch: the progress dialog is hidden before the message is shown. showMessage
        // gets true and the server's message here, and false at the end of the success path.
        if (reqError != null) {
            AppUtils.hideProgressDialog(dialog)
            fragment.showMessage(true, reqError.message)

            Logger.d("err $reqError")
        } else {

            // A new Gson is stored on the fragment on each response. It is used right away to
            // serialise the JSON tree to a string and parse that string back into BowlingInsights.
            fragment.gson = Gson()
            val mJsonObject = baseResponse!!.data as JsonObject
            Logger.d("get_player_bowling_insights $mJsonObject")
            // bowlingInsights is assigned before any section reads it. Every later line forces it
            // with !!, so it must stay set for the rest of this method.
            fragment.bowlingInsights =
                fragment.gson!!.fromJson(mJsonObject.toString(), BowlingInsights::class.java)

            //bowler stats
            fragment.loadBowlingStats(fragment.bowlingInsights!!.bowling)

            // Titles and axis labels come from insightsGraphConfigKt. Each config getter is forced
            // with !!, so the response must carry a config for every section listed here, even
            // when that section's graph data is empty. The bowling position config supplies four
            // labels: xAxisText, plus three y-axis texts mapped to over count (Three), runs (Two)
            // and wickets (One).
            fragment.requireView().tvStats.text = fragment.bowlingInsights!!.insightsGraphConfigKt.statsConfig()!!.name
            fragment.requireView().tvCurrentForm.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.currentFormConfig()!!.name
            fragment.requireView().tvBowlingPosition.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.bowlingPositionConfig()!!.name
            fragment.requireView().tvBowlingPositionXAxis.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.bowlingPositionConfig()!!.xAxisText
            fragment.requireView().tvBowlingPositionOverCount.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.bowlingPositionConfig()!!.yAxisTextThree
            fragment.requireView().tvBowlingPositionRuns.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.bowlingPositionConfig()!!.yAxisTextTwo
            fragment.requireView().tvBowlingPositionWickets.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.bowlingPositionConfig()!!.yAxisTextOne
            fragment.requireView().tvTypesOfWickets.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.typesOfWicketsConfig()!!.name
            fragment.requireView().tvPositionWiseWickets.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.positionWiseWicketsConfig()!!.name
            fragment.requireView().tvPositionWiseWicketsXAxis.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.positionWiseWicketsConfig()!!.xAxisText
            fragment.requireView().tvPositionWiseWicketsYAxis.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.positionWiseWicketsConfig()!!.yAxisText
            fragment.requireView().tvWicketsInMatches.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.wicketsInMatchesConfig()!!.name
            fragment.requireView().tvWicketsInMatchesXAxis.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.wicketsInMatchesConfig()!!.xAxisText
            fragment.requireView().tvWicketsInMatchesYAxis.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.wicketsInMatchesConfig()!!.yAxisText
            fragment.requireView().tvTypesOfRuns.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.typesOfRunsConfig()!!.name
            fragment.requireView().tvTypesOfRunsXAxis.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.typesOfRunsConfig()!!.xAxisText
            fragment.requireView().tvTypesOfRunsYAxis.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.typesOfRunsConfig()!!.yAxisText
            fragment.requireView().tvExtras.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.extrasConfig()!!.name
            fragment.requireView().tvWagonWheel.text =
                fragment.bowlingInsights!!.insightsGraphConfigKt.wagonWheelConfig()!!.name

            // This check runs after loadBowlingStats, so it sees whatever that call leaves in
            // statsList. A null or empty list hides the whole stats card with GONE so it takes no
            // space.
            if (fragment.statsList != null && fragment.statsList!!.size > 0) {
                fragment.requireView().cardStats.visibility = View.VISIBLE
                fragment.statsAdapter = (
                    TitleValueAdapter(
                        fragment.activity,
                        R.layout.raw_player_insights,
                        fragment.statsList
                    )
                )
                fragment.requireView().rvStates.adapter = fragment.statsAdapter

            } else {
                fragment.requireView().cardStats.visibility = View.GONE
            }

            //last matches bowler
            fragment.loadLastMatches(fragment.bowlingInsights!!.lastMatches)
            // Recent matches follow the same pattern: loadLastMatches runs first and the check
            // reads bowlerLastMatches after it. The trailing true is passed to
            // PlayerLastMatchAdapter together with the bowler row layout.
            if (fragment.bowlerLastMatches != null && !fragment.bowlerLastMatches!!.isEmpty()) {
                fragment.lastMatchesAdapter = (
                    PlayerLastMatchAdapter(
                        fragment.activity,
                        R.layout.raw_last_matches_bowler,
                        fragment.bowlerLastMatches,
                        true
                    )
                )
                fragment.requireView().rvLastMatches.adapter = fragment.lastMatchesAdapter
                fragment.requireView().cardCurrentForm.visibility = View.VISIBLE
                // The view-all link appears only from five matches up: 4 matches hide it with
                // GONE, while 5 or more show it.
                if (fragment.bowlerLastMatches!!.size < 5) {
                    fragment.requireView().tvCurrentFormViewAll.visibility = View.GONE
                } else {
                    fragment.requireView().tvCurrentFormViewAll.visibility = View.VISIBLE
                }
            } else {
                fragment.requireView().cardCurrentForm.visibility = View.GONE
            }
            //CURRENT_FORM
            var mData = fragment.bowlingInsights!!.bowlingInsightsStatements
            // Each statement section goes through bindStatements with its list, its RecyclerView
            // and its divider. Only the current form section passes a count: the last-matches
            // size, or 0 when that list is null, so 3 matches gives 3. The other six sections pass
            // 0.
            fragment.bindStatements(
                mData?.currentForm,
                fragment.requireView().rvCurrentFormStatement,
                fragment.requireView().rawCurrentFormDivider, fragment.bowlerLastMatches?.size ?: 0
            )
            // mData is read again from the same property before each section. If
            // bowlingInsightsStatements is null, the safe calls make every section hand null to
            // bindStatements.
            mData = fragment.bowlingInsights!!.bowlingInsightsStatements
            fragment.bindStatements(
                mData?.bowlingPosition,
                fragment.requireView().rvBowlingPositionStatement,
                fragment.requireView().rawBowlingPositionDivider,
                0
            )

            mData = fragment.bowlingInsights!!.bowlingInsightsStatements
            fragment.bindStatements(
                mData?.typesOfWicket,
                fragment.requireView().rvTypeOfWicketsStatement,
                fragment.requireView().rawTypeOfWicketsDivider,
                0
            )

            mData = fragment.bowlingInsights!!.bowlingInsightsStatements
            fragment.bindStatements(
                mData?.wicketsInInnings,
                fragment.requireView().rvWicketsStatement,
                fragment.requireView().rawWicketsDivider,
                0
            )

            mData = fragment.bowlingInsights!!.bowlingInsightsStatements
            fragment.bindStatements(
                mData?.typesOfRuns,
                fragment.requireView().rvTypeOfRunsStatement,
                fragment.requireView().rawTypeOfRunsDivider,
                0
            )

            mData = fragment.bowlingInsights!!.bowlingInsightsStatements
            fragment.bindStatements(
                mData?.extras,
                fragment.requireView().rvExtrasStatement,
                fragment.requireView().rawExtrasDivider,
                0
            )

            mData = fragment.bowlingInsights!!.bowlingInsightsStatements
            fragment.bindStatements(
                mData?.positionWiseWickets,
                fragment.requireView().rvPositionWiseWicketsStatement,
                fragment.requireView().rawPositionWiseWicketsDivider,
                0
            )

            //bowling position chart
            if (fragment.bowlingInsights!!.bowlingPositionGraphData.all != null && !fragment.bowlingInsights!!.bowlingPositionGraphData.all.isEmpty()) {
                // The chart is drawn only when the all list is non-null and non-empty.
                // bowlingPositionGraphData itself is used without a null check, so it must be
                // present in the response.
                fragment.drawBowlingPositionChart(fragment.bowlingInsights!!.bowlingPositionGraphData.all)
                fragment.requireView().tvBowlingPositionOverCount.visibility = View.VISIBLE
                fragment.requireView().tvBowlingPositionRuns.visibility = View.VISIBLE
                fragment.requireView().tvBowlingPositionWickets.visibility = View.VISIBLE
                fragment.requireView().tvBowlingPosition.visibility = View.VISIBLE
                fragment.requireView().ivShareBowlingPosition.visibility = View.VISIBLE
                fragment.requireView().ivFilterBowlingPosition.visibility = View.VISIBLE
            } else {
                // With no data, all three bowling position charts are cleared. The text labels go
                // GONE and collapse, while the icons and arrows go INVISIBLE and keep their layout
                // space.
                fragment.requireView().chartOverCount.clear()
                fragment.requireView().chartTotalRuns.clear()
                fragment.requireView().chartTotalWickets.clear()
                fragment.requireView().tvBowlingPositionOverCount.visibility = View.GONE
                fragment.requireView().tvBowlingPositionRuns.visibility = View.GONE
                fragment.requireView().tvBowlingPositionWickets.visibility = View.GONE
                fragment.requireView().ivShareBowlingPosition.visibility = View.INVISIBLE
                fragment.requireView().ivFilterBowlingPosition.visibility = View.INVISIBLE
                fragment.requireView().ivArrowOverCount.visibility = View.INVISIBLE
                fragment.requireView().ivArrowTotalRuns.visibility = View.INVISIBLE
                fragment.requireView().ivArrowTotalWickets.visibility = View.INVISIBLE
            }

            //types of wicket chart
            if (fragment.bowlingInsights!!.playerTypeOfWicketGraphData != null &&
                !fragment.bowlingInsights!!.playerTypeOfWicketGraphData.all.isEmpty()
            ) {
                // playerTypeOfWicketGraphData is checked for null, but its all list is tested only
                // for emptiness. So all is expected to be non-null whenever the container is
                // present.
                fragment.drawTypeOfWicketChart(fragment.bowlingInsights!!.playerTypeOfWicketGraphData.all)
                fragment.requireView().ivShareTypeOfWicket.visibility = View.VISIBLE
                fragment.requireView().ivFilterTypeOfWickets.visibility = View.VISIBLE
            } else {
                // With no data, the note row and legend are hidden with GONE and the legend's
                // child views are removed, so a legend from an earlier bind does not stay on
                // screen.
                fragment.requireView().lnrTypeOfWicketNote.visibility =  View.GONE
                fragment.requireView().chartTypeOfWicket.clear()
                fragment.requireView().chartTypeOfWicket.clear()
                fragment.requireView().chartTypeOfWicketLegend.removeAllViews()
                fragment.requireView().chartTypeOfWicketLegend.visibility = View.GONE
                fragment.requireView().ivShareTypeOfWicket.visibility = View.INVISIBLE
                fragment.requireView().ivFilterTypeOfWickets.visibility = View.INVISIBLE
            }

            //wickets in a match chart
            if (fragment.bowlingInsights!!.wicketMatchInfoGraphData!=null &&
                !fragment.bowlingInsights!!.wicketMatchInfoGraphData!!.all!!.isEmpty()
            ) {
                // The chart is drawn when the container exists and its all list is non-empty. all
                // is forced with !!, so it must be non-null whenever the container is present.
                fragment.drawWicketsInMatchesChart(fragment.bowlingInsights!!.wicketMatchInfoGraphData.all!!)
                fragment.requireView().tvWicketsInMatchesXAxis.visibility = View.VISIBLE
                fragment.requireView().tvWicketsInMatchesYAxis.visibility = View.VISIBLE
                fragment.requireView().ivShareWickets.visibility = View.VISIBLE
                fragment.requireView().ivFilterWickets.visibility = View.VISIBLE
            } else {
                // With no data, the x-axis label goes GONE while the y-axis label only goes
                // INVISIBLE and keeps its space. Types of runs and position-wise wickets split
                // their labels the same way.
                fragment.requireView().chartMatchWicket.clear()
                fragment.requireView().tvWicketsInMatchesXAxis.visibility = View.GONE
                fragment.requireView().tvWicketsInMatchesYAxis.visibility = View.INVISIBLE
                fragment.requireView().ivShareWickets.visibility = View.INVISIBLE
                fragment.requireView().ivFilterWickets.visibility = View.INVISIBLE
            }

            //type of runs graph
            if (fragment.bowlingInsights!!.typesOfRunsGraphData!=null &&
                fragment.bowlingInsights!!.typesOfRunsGraphData.all!=null
            ) {
                // Unlike the wicket charts, only a null all list counts as missing here. An empty
                // but non-null list still goes to drawTypesOfRunsChart and shows the axis labels
                // and icons.
                fragment.drawTypesOfRunsChart(fragment.bowlingInsights!!.typesOfRunsGraphData.all)
                fragment.requireView().tvTypesOfRunsXAxis.visibility = View.VISIBLE
                fragment.requireView().tvTypesOfRunsYAxis.visibility = View.VISIBLE
                fragment.requireView().ivShareTypeOfRuns.visibility = View.VISIBLE
                fragment.requireView().ivFilterTypeOfRuns.visibility = View.VISIBLE
            } else {
                fragment.requireView().chartTypesOfRuns.clear()
                fragment.requireView().tvTypesOfRunsXAxis.visibility = View.GONE
                fragment.requireView().tvTypesOfRunsYAxis.visibility = View.INVISIBLE
                fragment.requireView().ivShareTypeOfRuns.visibility = View.INVISIBLE
                fragment.requireView().ivFilterTypeOfRuns.visibility = View.INVISIBLE
                fragment.requireView().lnrTypeOfRunsNote.visibility =  View.GONE
            }

            //extras graph
            if (fragment.bowlingInsights!!.extrasGraphData!=null) {
                // Only a null extrasGraphData is checked here; no list inside it is tested. When
                // it is missing, the share and filter icons go GONE instead of INVISIBLE, so they
                // collapse their space, unlike the other sections.
                fragment.drawExtrasChart(fragment.bowlingInsights!!.extrasGraphData)
                fragment.requireView().ivShareExtras.visibility = View.VISIBLE
                fragment.requireView().ivFilterExtra.visibility = View.VISIBLE
            } else {
                fragment.requireView().chartExtras.clear()
                fragment.requireView().chartExtrasLegend.removeAllViews()
                fragment.requireView().chartExtrasLegend.visibility = View.GONE
                fragment.requireView().ivShareExtras.visibility = View.GONE
                fragment.requireView().ivFilterExtra.visibility = View.GONE
            }


            //position wise wickets
            if (fragment.bowlingInsights!!.positionWiseWicketsData!=null && !fragment.bowlingInsights!!.positionWiseWicketsData!!.all!!.isEmpty()) {
                // Position-wise wickets follow the wickets-in-matches rules: the chart is drawn
                // only when the container is present and its all list is non-empty. Otherwise the
                // chart is cleared and the note row hidden.
                fragment.drawPositionWiseWicketsChart(fragment.bowlingInsights!!.positionWiseWicketsData.all!!)
                fragment.requireView().tvPositionWiseWicketsXAxis.visibility = View.VISIBLE
                fragment.requireView().tvPositionWiseWicketsYAxis.visibility = View.VISIBLE
                fragment.requireView().ivSharePositionWiseWickets.visibility = View.VISIBLE
                fragment.requireView().ivFilterPositionWiseWickets.visibility = View.VISIBLE
            } else {
                fragment.requireView().lnrPositionWiseWicketsNote.visibility =  View.GONE
                fragment.requireView().chartPositionWiseWickets.clear()
                fragment.requireView().tvPositionWiseWicketsXAxis.visibility = View.GONE
                fragment.requireView().tvPositionWiseWicketsYAxis.visibility = View.INVISIBLE
                fragment.requireView().ivSharePositionWiseWickets.visibility = View.INVISIBLE
                fragment.requireView().ivFilterPositionWiseWickets.visibility = View.INVISIBLE
            }

            //wagon wheel graph
            fragment.drawWagonWheel(fragment.bowlingInsights!!.wagonWheelData)

            // finishLoading runs after every section is bound. Only then is the dialog hidden and
            // showMessage called with false, so the dialog stays up while the charts are drawn.
            fragment.finishLoading()

            AppUtils.hideProgressDialog(dialog)
            fragment.showMessage(false, "")
        }
    }


}
