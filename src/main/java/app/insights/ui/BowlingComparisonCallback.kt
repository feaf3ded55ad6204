/*
 * Fills a two-player bowling comparison screen from the result of an API request, writing through
 * the BowlingComparisonFragment it was created with. On an error it closes the dialog and passes
 * the server message to the fragment's loading state. On success it turns the response's JSON
 * object into a BowlingComparison stored on the fragment, then binds each section in a fixed
 * order: statistics, wicket types, current form, badges, wickets in matches, types of runs,
 * extras, bowling position and wagon wheel. Each section is shown, hidden or cleared depending on
 * which players have data. Later fragment methods such as the chart and filter helpers can read
 * the state this callback writes to public fragment fields (comparison, adapters, run, extras and
 * wagon lists).
 */
package app.insights.ui

import android.app.Dialog
import android.graphics.Paint
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BowlingComparison
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Bound to one fragment and one dialog for the lifetime of a single request; both are public so
 * the response handler can reach the fragment's views, fields and helper methods.
 */
class BowlingComparisonCallback(
    val fragment: BowlingComparisonFragment,
    val dialog: Dialog
) : CallbackAdapter() {

    /**
     * Handles the error branch when error is non-null; otherwise it treats data as the success
     * payload. The success branch force-unwraps data, the comparison and every section object, so
     * each section the response omits throws a NullPointerException at its !! before the dialog is
     * dismissed.
     */
    override fun onApiResponse(error: ErrorResponse?, data: BaseResponse?) {
        // The response can arrive after the fragment has been removed. Returning here stops the
        // later requireView calls, which throw IllegalStateException when the fragment has no
        // view.
        if (!fragment.isAdded)
            return
        // The progress bar is hidden before branching, so it goes away for both errors and
        // successes.
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
            GONE
        System.gc()
        if (error != null) {
            AppUtils.dismissDialog(dialog)
            Logger.d("err " + error)
            val message = error.message
            // The message is force-unwrapped, so an ErrorResponse without a message throws here
            // after the dialog has already been dismissed.
            fragment.setLoading(true, message!!)
        } else {
            // A fresh Gson is created per response and kept on the fragment, replacing any earlier
            // instance.
            fragment.gson = Gson()
            // The payload must be a JsonObject; any other JSON element type makes this cast throw
            // ClassCastException.
            var jo = data!!.data as JsonObject
            Logger.d("get_player_compare_bowling_insights " + jo.toString())
            // The object is serialized back to a string and parsed into BowlingComparison. Every
            // later step reads fragment.comparison, so this assignment must come first.
            fragment.comparison =
                fragment.gson!!.fromJson(jo.toString(), BowlingComparison::class.java)

            val bowlingInningStatistic = fragment.comparison!!.statistics!!
            // The statistics card needs both players. If only playerA is present, the card is set
            // to GONE and no adapter is built.
            if (bowlingInningStatistic.playerA != null && bowlingInningStatistic.playerB != null) {

                // The adapter receives both players' statistics side by side and is kept on the
                // fragment as statsAdapter.
                fragment.statsAdapter = TitleValueComparisonAdapter(
                    com.norvirex.fcl.R.layout.raw_statistics,
                    bowlingInningStatistic.playerA,
                    bowlingInningStatistic.playerB, false
                )
                fragment.requireView().findViewById<RecyclerView>(R.id.rvBowlingStats)
                    .adapter = fragment.statsAdapter
                fragment.requireView().findViewById<TextView>(R.id.tvBowlingStats)
                    .text = fragment.comparison!!.statistics!!.graphConfig!!.name
                fragment.requireView().findViewById<CardView>(R.id.cardBowlingStats).visibility =
                    VISIBLE
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardBowlingStats).visibility =
                    GONE
            }
            // Wicket types are bound without any presence check. typesOfWickets and its data must
            // be non-null, and only the "all" grouping is passed to the fragment.
            val comparisonTypeOfWicketGraph = fragment.comparison!!.typesOfWickets!!
            val playerTypeOfWicketGraph = comparisonTypeOfWicketGraph.data!!
            // Wicket types
            fragment.showWicketTypes(playerTypeOfWicketGraph.all)

            val comparisonLastMatches = fragment.comparison!!.lastMatches!!
            // A null list and an empty list are treated alike: either one hides player A's form
            // card.
            if (comparisonLastMatches.playerA != null && comparisonLastMatches.playerA!!.isNotEmpty()) {

                fragment.playerALastMatchAdapter = PlayerLastMatchAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_last_matches_bowler,
                    fragment.comparison!!.lastMatches!!.playerA, true
                )

                // Dates are switched off on the adapter before it is attached to the list.
                fragment.playerALastMatchAdapter!!.showDate = false
                fragment.requireView().findViewById<RecyclerView>(R.id.rvPlayarALastMatches).adapter =
                    fragment.playerALastMatchAdapter
                // The section title is also assigned where the outer card is shown below, so it is
                // set when only player B has matches.
                fragment.requireView().findViewById<TextView>(R.id.tvCurrentForm).text =
                    fragment.comparison!!.lastMatches!!.graphConfig!!.name
                fragment.requireView().findViewById<CardView>(R.id.cardPlayerACurrentForm).visibility =
                    VISIBLE

                // The total line is built from player A's match list together with the separate
                // innings count from the response.
                fragment.showFormTotal(
                    fragment.requireView().findViewById(R.id.tvCurrentFormATotalRun),
                    fragment.comparison!!.lastMatches!!.playerA,
                    fragment.comparison!!.lastMatches!!.playerAInningsCount
                )
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardPlayerACurrentForm).visibility =
                    GONE
            }

            // This mirrors the player A block, using player B's list, innings count and views.
            if (fragment.comparison!!.lastMatches!!.playerB != null && fragment.comparison!!.lastMatches!!.playerB!!.isNotEmpty()) {

                fragment.playerBLastMatchAdapter = PlayerLastMatchAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_last_matches_bowler,
                    fragment.comparison!!.lastMatches!!.playerB, true
                )

                fragment.playerBLastMatchAdapter!!.showDate = false
                fragment.requireView().findViewById<RecyclerView>(R.id.rvPlayarBLastMatches).adapter =
                    fragment.playerBLastMatchAdapter

                fragment.requireView().findViewById<CardView>(R.id.cardPlayerBCurrentForm).visibility =
                    VISIBLE

                fragment.showFormTotal(
                    fragment.requireView().findViewById(R.id.tvCurrentFormBTotalRun),
                    fragment.comparison!!.lastMatches!!.playerB,
                    fragment.comparison!!.lastMatches!!.playerBInningsCount
                )
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardPlayerBCurrentForm).visibility =
                    GONE
            }

            // The outer form card follows either player. For example, if A's list is empty and B
            // has three matches, A's card is GONE, B's card is VISIBLE and this outer card is
            // VISIBLE with its title set.
            if (fragment.comparison!!.lastMatches!!.playerA?.isNotEmpty() == true || fragment.comparison!!.lastMatches!!.playerB?.isNotEmpty() == true) {
                fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm).visibility =
                    VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tvCurrentForm).text =
                    fragment.comparison!!.lastMatches!!.graphConfig!!.name
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm).visibility =
                    GONE
            }

            // badgesData itself must be non-null, but its data list may be null or empty; either
            // case hides the badges card.
            val badgesData = fragment.comparison!!.badgesData!!
            if (badgesData.data?.isNotEmpty() == true) {
                fragment.badgeAdapter = BadgeAdapter(
                    com.norvirex.fcl.R.layout.raw_compare_badge,
                    fragment.comparison!!.badgesData!!.data!!, fragment.activity!!, true
                )
                // The adapter gets the section's graphConfig before it is attached to the
                // RecyclerView.
                fragment.badgeAdapter!!.graphConfig = fragment.comparison!!.badgesData!!.graphConfig

                fragment.requireView().findViewById<RecyclerView>(R.id.rvBadges).adapter =
                    fragment.badgeAdapter

                fragment.requireView().findViewById<TextView>(R.id.tvBowlingBadges)
                    .text = fragment.comparison!!.badgesData!!.graphConfig!!.name
                fragment.requireView().findViewById<CardView>(R.id.cardBowlingBadges).visibility =
                    VISIBLE

                // The badge legend labels and markers for both players are filled from the same
                // graphConfig that supplies the card title.
                fragment.bindLegend(
                    fragment.requireView().findViewById(R.id.tvBadgesPlayerAName),
                    fragment.requireView().findViewById(R.id.tvBadgesPlayerBName),
                    fragment.requireView().findViewById(R.id.ivBadgesLegendPlayerA),
                    fragment.requireView().findViewById(R.id.ivBadgesLegendPlayerB),
                    fragment.comparison!!.badgesData!!.graphConfig!!
                )

            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardBowlingBadges).visibility =
                    GONE
            }

            val wicketMatchInfoGraphGraphData = fragment.comparison!!.wicketMatchInfoGraphGraphData!!
            // Only a null data field hides this chart. A present but empty value still takes the
            // shown branch and draws through showWicketsChart.
            if (wicketMatchInfoGraphGraphData.data != null) {
                // The chart is drawn before its titles and axis labels are set. Both flags are
                // passed as true here, as in every other show call in this method.
                fragment.showWicketsChart(true, true)

                fragment.requireView().findViewById<TextView>(R.id.tvWicketsInMatches)
                    .text = fragment.comparison!!.wicketMatchInfoGraphGraphData!!.graphConfig!!.name

                fragment.requireView().findViewById<TextView>(R.id.tvWicketsInMatchesXAxis)
                    .text =
                    fragment.comparison!!.wicketMatchInfoGraphGraphData!!.graphConfig!!.xAxisText
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvWicketsInMatchesYAxis)
                    .text = fragment.comparison!!.wicketMatchInfoGraphGraphData!!.graphConfig!!.yAxisText

                fragment.requireView().findViewById<TextView>(R.id.tvWicketsInMatchesXAxis).visibility =
                    VISIBLE
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvWicketsInMatchesYAxis).visibility =
                    VISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareWicketsInMatches).visibility =
                    VISIBLE

                fragment.bindLegend(
                    fragment.requireView().findViewById(R.id.tvWicketsInMatchesPlayerAName),
                    fragment.requireView().findViewById(R.id.tvWicketsInMatchesPlayerBName),
                    fragment.requireView().findViewById(R.id.ivWicketsInMatchesLegendPlayerA),
                    fragment.requireView().findViewById(R.id.ivWicketsInMatchesLegendPlayerB),
                    fragment.comparison!!.wicketMatchInfoGraphGraphData!!.graphConfig!!
                )

                // Underlining is applied after bindLegend has filled the name views. OR-ing in
                // UNDERLINE_TEXT_FLAG keeps any paint flags already set on the text.
                fragment.requireView().findViewById<TextView>(R.id.tvWicketsInMatchesPlayerAName)
                    .let { it.setPaintFlags(
                        it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    ) }
                fragment.requireView().findViewById<TextView>(R.id.tvWicketsInMatchesPlayerBName)
                    .let { it.setPaintFlags(
                        it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    ) }
            } else {
                // The chart is cleared, not hidden. The axis labels become GONE, while the share
                // icon becomes INVISIBLE so it keeps its space in the layout.
                fragment.requireView().findViewById<BarChart>(R.id.chartWicketsInMatches).clear()
                fragment.requireView().findViewById<TextView>(R.id.tvWicketsInMatchesXAxis).visibility =
                    GONE
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvWicketsInMatchesYAxis).visibility =
                    GONE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareWicketsInMatches).visibility =
                    INVISIBLE
            }

            val typesOfRunsGraphData = fragment.comparison!!.typesOfRunsGraphData!!
            // playerA and playerB must be non-null, but their "all" lists may be null. Both lists
            // are stored on the fragment before the check below.
            fragment.typesOfRunsA = typesOfRunsGraphData.playerA!!.all
            fragment.typesOfRunsB = typesOfRunsGraphData.playerB!!.all
            // The chart is hidden only when both players lack data. For example, A null and B set
            // still takes the else branch and draws with a null A series.
            if (fragment.typesOfRunsA == null && fragment.typesOfRunsB == null) {
                fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).clear()
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns).visibility =
                    INVISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareTypeOfRuns).visibility =
                    INVISIBLE
            } else {
                // The label "All Batsmen" is passed to setDefaultFilter before the runs chart is
                // drawn, and the filter icon is made visible in this branch.
                fragment.setDefaultFilter("All Batsmen")
                fragment.showRunsChart(fragment.typesOfRunsA, fragment.typesOfRunsB, true, true)

                fragment.requireView().findViewById<TextView>(R.id.tvTypeOfRuns)
                    .text = fragment.comparison!!.typesOfRunsGraphData!!.graphConfig!!.name
                fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsXaxis)
                    .text =
                    fragment.comparison!!.typesOfRunsGraphData!!.graphConfig!!.xAxisText
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvTypesOfRunsYAxis)
                    .text = fragment.comparison!!.typesOfRunsGraphData!!.graphConfig!!.yAxisText
                // The filter and share icons return to VISIBLE here, undoing the INVISIBLE state a
                // previous empty response may have left.
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns).visibility =
                    VISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareTypeOfRuns).visibility =
                    VISIBLE

                fragment.bindLegend(
                    fragment.requireView().findViewById(R.id.tvTypesOfRunsPlayerAName),
                    fragment.requireView().findViewById(R.id.tvTypesOfRunsPlayerBName),
                    fragment.requireView().findViewById(R.id.ivTypesOfRunsLegendPlayerA),
                    fragment.requireView().findViewById(R.id.ivTypesOfRunsLegendPlayerB),
                    fragment.comparison!!.typesOfRunsGraphData!!.graphConfig!!
                )
            }


            // The extras section follows the same rule as types of runs. Both player objects are
            // required, and the chart is drawn when at least one "all" list is non-null.
            val extrasGraphData = fragment.comparison!!.extrasGraphData!!
            fragment.extrasA = extrasGraphData.playerA!!.all
            fragment.extrasB = extrasGraphData.playerB!!.all

            if (fragment.extrasA == null && fragment.extrasB == null) {
                fragment.requireView().findViewById<BarChart>(R.id.chartExtras).clear()
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterExtras).visibility =
                    INVISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareExtras).visibility =
                    INVISIBLE
            } else {
                // setDefaultFilter is called again with the same label, so after both sections run
                // it has been called twice in a row.
                fragment.setDefaultFilter("All Batsmen")
                fragment.showExtrasChart(fragment.extrasA, fragment.extrasB, true, true)

                fragment.requireView().findViewById<TextView>(R.id.tvExtras)
                    .text = fragment.comparison!!.extrasGraphData!!.graphConfig!!.name
                fragment.requireView().findViewById<TextView>(R.id.tvExtrasXaxis)
                    .text =
                    fragment.comparison!!.extrasGraphData!!.graphConfig!!.xAxisText
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvExtrasYAxis)
                    .text = fragment.comparison!!.extrasGraphData!!.graphConfig!!.yAxisText
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterExtras).visibility =
                    VISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareExtras).visibility =
                    VISIBLE

                fragment.bindLegend(
                    fragment.requireView().findViewById(R.id.tvExtrasPlayerAName),
                    fragment.requireView().findViewById(R.id.tvExtrasPlayerBName),
                    fragment.requireView().findViewById(R.id.ivExtrasLegendPlayerA),
                    fragment.requireView().findViewById(R.id.ivExtrasLegendPlayerB),
                    fragment.comparison!!.extrasGraphData!!.graphConfig!!
                )
            }
            // playerA is force-unwrapped here, while playerB is only unwrapped below, and only
            // after A's "all" list is found non-null.
            val bowlingPositionGraphDataA =
                fragment.comparison!!.bowlingPositionGraphData!!.playerA!!
            val bowlingPositionGraphDataB =
                fragment.comparison!!.bowlingPositionGraphData!!.playerB
            // Unlike runs and extras, the position charts need both players. If A has data but B's
            // "all" list is null, the else branch clears all three charts.
            if (bowlingPositionGraphDataA.all != null && bowlingPositionGraphDataB!!.all != null) {
                // Both series are handed to the fragment before showPositionChart, which is called
                // with no series arguments.
                fragment.setPositionA(fragment.comparison!!.bowlingPositionGraphData!!.playerA!!.all)
                fragment.setPositionB(fragment.comparison!!.bowlingPositionGraphData!!.playerB!!.all)
                fragment.showPositionChart(true, true)

                fragment.requireView().findViewById<TextView>(R.id.tvBowlingPosition)
                    .text = fragment.comparison!!.bowlingPositionGraphData!!.graphConfig!!.name
                // The section has three stacked charts (over count, runs, wickets). Each chart
                // gets its own vertical axis label from yAxisTextOne, yAxisTextTwo and
                // yAxisTextThree.
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionOverCount)
                    .text =
                    fragment.comparison!!.bowlingPositionGraphData!!.graphConfig!!.yAxisTextOne
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionRuns)
                    .text = fragment.comparison!!.bowlingPositionGraphData!!.graphConfig!!.yAxisTextTwo
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionWickets)
                    .text =
                    fragment.comparison!!.bowlingPositionGraphData!!.graphConfig!!.yAxisTextThree

                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionOverCount).visibility =
                    VISIBLE
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionRuns).visibility =
                    VISIBLE
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionWickets).visibility =
                    VISIBLE
                // The section title is explicitly made VISIBLE because the empty branch below sets
                // it to INVISIBLE.
                fragment.requireView().findViewById<TextView>(R.id.tvBowlingPosition).visibility =
                    VISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition).visibility =
                    VISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility =
                    VISIBLE

                fragment.bindLegend(
                    fragment.requireView().findViewById(R.id.tvBowlingPositionPlayerAName),
                    fragment.requireView().findViewById(R.id.tvBowlingPositionPlayerBName),
                    fragment.requireView().findViewById(R.id.ivBowlingPositionLegendPlayerA),
                    fragment.requireView().findViewById(R.id.ivBowlingPositionLegendPlayerB),
                    fragment.comparison!!.bowlingPositionGraphData!!.graphConfig!!
                )
            } else {
                // All three position charts are cleared together, matching the three charts drawn
                // in the shown branch.
                fragment.requireView().findViewById<BarChart>(R.id.chartOverCount).clear()
                fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns).clear()
                fragment.requireView().findViewById<BarChart>(R.id.chartTotalWickets).clear()

                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionOverCount).visibility =
                    GONE
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionRuns).visibility =
                    GONE
                fragment.requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionWickets).visibility =
                    GONE
                // The title becomes INVISIBLE, not GONE, so the header row keeps its height while
                // the vertical axis labels collapse.
                fragment.requireView().findViewById<TextView>(R.id.tvBowlingPosition).visibility =
                    INVISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition).visibility =
                    INVISIBLE
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility =
                    INVISIBLE
            }

            val compareWagonWheelData = fragment.comparison!!.compareWagonWheelData!!
            // Both wagon lists are stored on the fragment as given, including null.
            fragment.wagonA = compareWagonWheelData.playerA
            fragment.wagonB = fragment.comparison!!.compareWagonWheelData!!.playerB
            // The outer wagon card is shown when either player has at least one entry.
            if (fragment.wagonA?.isNotEmpty() == true || fragment.wagonB?.isNotEmpty() == true) {
                fragment.requireView().findViewById<CardView>(R.id.cardWagonWheel).visibility =
                    VISIBLE
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardWagonWheel).visibility =
                    GONE
            }
            // showWagonWheel runs for both players regardless of the check above, with a list that
            // may be null or empty and with that player's own card view.
            fragment.showWagonWheel(
                fragment.requireView().findViewById(R.id.rawWagonWheelPlayerA),
                fragment.wagonA,
                fragment.requireView().findViewById(R.id.cardWagonWheelPlayerA)
            )
            fragment.showWagonWheel(
                fragment.requireView().findViewById(R.id.rawWagonWheelPlayerB),
                fragment.wagonB,
                fragment.requireView().findViewById(R.id.cardWagonWheelPlayerB)
            )

            // These names come from the fragment's insights and player objects, not from the
            // response. Both must already be non-null when the response arrives.
            fragment.requireView().findViewById<TextView>(R.id.tvWagonWheelPlayerA).text =
                fragment.insights!!.name
            fragment.requireView().findViewById<TextView>(R.id.tvWagonWheelPlayerB).text =
                fragment.player!!.name

            // The dialog is dismissed only after every section is bound. setLoading(false, "")
            // then ends the loading state with an empty message.
            AppUtils.dismissDialog(dialog)
            fragment.setLoading(false, "")
        }
    }
}
