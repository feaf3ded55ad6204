/*
 * Fills the batting-comparison screen of a BattingComparisonFragment from one API reply, then
 * closes the loading dialog. The callback is given either an error or a response. On error it
 * shows the fragment's error state and returns. On success it parses the payload into a
 * BattingComparison, stores it and several derived pieces on the fragment, and binds each section
 * in a fixed order: statistics, playing style, current form, batting position, badges, awards, out
 * type, out-between runs and balls, types of runs, wagon wheel. The section helpers live on
 * BattingComparisonFragment and read the fragment fields this callback writes, so those fields are
 * set before the helpers run.
 */
package app.insights.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BattingComparison
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import app.logging.Logger

/**
 * Keeps the target fragment and the loading dialog. Each of the three normal exits of
 * onApiResponse hands the dialog to AppUtils.dismiss: when the fragment is detached, on error, and
 * after a full bind.
 */
class InsightsResponseCallback(
    private val fragment: BattingComparisonFragment,
    private val dialog: Dialog
) : CallbackAdapter() {

    /**
     * Binds one reply. Each section is shown and filled when its data passes a presence check, and
     * hidden or cleared otherwise, so every call sets both states. The lint suppression covers the
     * string template built for the wagon-wheel player labels near the end.
     */
    @SuppressLint("SetTextI18n")
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // requireView() throws when the fragment has no view, so a reply that arrives after the
        // fragment is detached only closes the dialog and touches no views.
        if (!fragment.isAdded) {
            AppUtils.dismiss(dialog)
            return
        }
        // The progress bar is hidden for both the error and the success path, so this runs before
        // the branch.
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // On error nothing below runs, so every section keeps whatever state an earlier call left
        // it in, and only the error view is shown with the server message.
        if (error != null) {
            AppUtils.dismiss(dialog)
            Logger.error("err $error")
            BattingComparisonFragment.setErrorState(
                fragment = fragment,
                isVisible = true,
                text = error.message
            )
            return
        }
        // A new Gson is stored on the fragment each time, and comparison is replaced wholesale, so
        // every later read of fragment.comparison in this method sees this reply.
        fragment.gson = Gson()
        // This assumes a null error means a non-null response whose data is a JsonObject. Any
        // other shape throws here, before any section is bound.
        val data = response!!.data as JsonObject
        Logger.error("get_player_compare_batting_insights $data")
        // The JsonObject is turned back into text and parsed again so Gson can map it onto the
        // BattingComparison model.
        fragment.comparison = fragment.gson!!.fromJson(data.toString(), BattingComparison::class.java)
        // Both players' statistics must be present. If either side is null, the whole card is
        // hidden rather than showing a one-sided table.
        if (fragment.comparison!!.statistics.playerA != null && fragment.comparison!!.statistics.playerB != null) {
            // The adapter is stored on the fragment before it is attached, so the fragment keeps a
            // handle to the same instance the RecyclerView uses.
            fragment.statisticsAdapter = TitleValueComparisonAdapter(
                com.norvirex.fcl.R.layout.raw_statistics, fragment.comparison!!.statistics.playerA, fragment.comparison!!.statistics.playerB, false
            )
            fragment.requireView().findViewById<RecyclerView>(R.id.rvBattingStats).adapter = fragment.statisticsAdapter
            // Section titles come from each block's graphConfig.name, not from fixed strings, here
            // and in every section below.
            fragment.requireView().findViewById<TextView>(R.id.tvBattingStats).text = fragment.comparison!!.statistics.graphConfig.name
            fragment.requireView().findViewById<CardView>(R.id.cardBattingStats).visibility = View.VISIBLE
        } else fragment.requireView().findViewById<CardView>(R.id.cardBattingStats).visibility =
            View.GONE
        // Like statistics, playing style needs data for both players. Here only the axis labels,
        // share icon and legend are toggled, and chart and share visibility go through
        // setGraphsVisible.
        if (fragment.comparison!!.playingStyleGraphData.playerA != null &&
            fragment.comparison!!.playingStyleGraphData.playerB != null
        ) {
            // graphConfig is read once and reused for the title, both axis texts and the legend.
            val graphConfig = fragment.comparison!!.playingStyleGraphData.graphConfig
            BattingComparisonFragment.setGraphsVisible(
                fragment = fragment,
                chartVisible = true,
                shareVisible = true
            )
            fragment.requireView().findViewById<TextView>(R.id.tvPlayingStyleXAxis).visibility = View.VISIBLE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvPlayingStyleYAxis).visibility = View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivSharePlayingStyle).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvPlayingStyle).text = graphConfig.name
            fragment.requireView().findViewById<TextView>(R.id.tvPlayingStyleXAxis).text = graphConfig.xAxisText
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvPlayingStyleYAxis).text = graphConfig.yAxisText
            BattingComparisonFragment.applyGraphLegend(
                fragment,
                fragment.requireView().findViewById(R.id.tvPlayingStylePlayerAName),
                fragment.requireView().findViewById(R.id.tvPlayingStylePlayerBName),
                fragment.requireView().findViewById(R.id.ivPlayingStyleLegendPlayerA),
                fragment.requireView().findViewById(R.id.ivPlayingStyleLegendPlayerB),
                graphConfig
            )
        } else {
            // Clearing the line chart removes any data bound earlier, so an absent section never
            // shows a previous reply's plot.
            fragment.requireView().findViewById<LineChart>(R.id.chartPlayingStyle).clear()
            fragment.requireView().findViewById<TextView>(R.id.tvPlayingStyleXAxis).visibility = View.GONE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvPlayingStyleYAxis).visibility = View.GONE
            // The share icon is made INVISIBLE rather than GONE, so it keeps its space in the
            // header. Only the axis labels collapse.
            fragment.requireView().findViewById<ImageView>(R.id.ivSharePlayingStyle).visibility = View.INVISIBLE
        }
        // Player A's form list must be non-null and non-empty. Player A's inner card is decided on
        // its own, independently of player B.
        if (fragment.comparison!!.lastMatches.playerA != null && fragment.comparison!!.lastMatches.playerA.isNotEmpty()) {
            // The adapter goes through a setter and is read back through playerALastMatchAdapter()
            // with !!, which relies on the setter storing the value the getter returns.
            fragment.setPlayerALastMatchAdapter(
                PlayerLastMatchAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_last_matches,
                    fragment.comparison!!.lastMatches.playerA,
                    false
                )
            )
            // showDate is switched off before the adapter is attached to the RecyclerView below.
            fragment.playerALastMatchAdapter()!!.showDate = false
            fragment.requireView().findViewById<RecyclerView>(R.id.rvPlayarALastMatches).adapter = fragment.playerALastMatchAdapter()
            // The shared current-form title is also set where the outer card is shown below, so it
            // is set when only player B has matches.
            fragment.requireView().findViewById<TextView>(R.id.tvCurrentForm).text = fragment.comparison!!.lastMatches.graphConfig.name
            fragment.requireView().findViewById<CardView>(R.id.cardPlayerACurrentForm).visibility = View.VISIBLE
            // The running total is worked out by the fragment helper from player A's match list
            // and innings count and written into that player's total-runs view.
            BattingComparisonFragment.setCurrentFormTotalRuns(
                fragment,
                fragment.requireView().findViewById(R.id.tvCurrentFormATotalRun),
                fragment.comparison!!.lastMatches.playerA,
                fragment.comparison!!.lastMatches.playerAInningsCount
            )
        } else fragment.requireView().findViewById<CardView>(R.id.cardPlayerACurrentForm).visibility =
            View.GONE
        // The same rule applies to player B: non-null and non-empty shows its inner card, anything
        // else hides it.
        if (fragment.comparison!!.lastMatches.playerB != null && fragment.comparison!!.lastMatches.playerB.isNotEmpty()) {
            fragment.setPlayerBLastMatchAdapter(
                PlayerLastMatchAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_last_matches,
                    fragment.comparison!!.lastMatches.playerB,
                    false
                )
            )
            // As for player A, the date column is turned off before attaching.
            fragment.playerBLastMatchAdapter()!!.showDate = false
            fragment.requireView().findViewById<RecyclerView>(R.id.rvPlayarBLastMatches).adapter = fragment.playerBLastMatchAdapter()
            fragment.requireView().findViewById<CardView>(R.id.cardPlayerBCurrentForm).visibility =
                View.VISIBLE
            BattingComparisonFragment.setCurrentFormTotalRuns(
                fragment,
                fragment.requireView().findViewById(R.id.tvCurrentFormBTotalRun),
                fragment.comparison!!.lastMatches.playerB,
                fragment.comparison!!.lastMatches.playerBInningsCount
            )
        } else fragment.requireView().findViewById<CardView>(R.id.cardPlayerBCurrentForm).visibility =
            View.GONE
        // These repeat the two checks above to decide the outer card. For example, if A has no
        // matches and B has three, A's card is gone, B's card is visible, and the outer card is
        // still shown with its title.
        val hasLastMatchesA =
            fragment.comparison!!.lastMatches.playerA != null && fragment.comparison!!.lastMatches.playerA.isNotEmpty()
        val hasLastMatchesB =
            fragment.comparison!!.lastMatches.playerB != null && fragment.comparison!!.lastMatches.playerB.isNotEmpty()
        if (hasLastMatchesA || hasLastMatchesB) {
            fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm).visibility = View.VISIBLE
            // This is the point where the title is set when only player B has matches.
            fragment.requireView().findViewById<TextView>(R.id.tvCurrentForm).text = fragment.comparison!!.lastMatches.graphConfig.name
        } else {
            fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm).visibility = View.GONE
        }
        // Both players' "all" series must be non-null. This reads playerA and playerB directly, so
        // it assumes the playingPositionGraphData block always carries both player objects.
        if (fragment.comparison!!.playingPositionGraphData.playerA.all != null &&
            fragment.comparison!!.playingPositionGraphData.playerB.all != null
        ) {
            // The series are stored on the fragment before bindBattingPositionGraphs, which gets
            // only the fragment and two flags. It must run after these assignments.
            fragment.battingPositionA = fragment.comparison!!.playingPositionGraphData.playerA.all
            fragment.battingPositionB = fragment.comparison!!.playingPositionGraphData.playerB.all
            BattingComparisonFragment.bindBattingPositionGraphs(fragment, true, true)
            fragment.requireView().findViewById<TextView>(R.id.tvBattingPosition).text = fragment.comparison!!.playingPositionGraphData.graphConfig.name
            // The numbered y-axis texts are not in view order: yAxisTextOne goes to strike rate,
            // Two to runs and Three to matches.
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionRuns).text =
                fragment.comparison!!.playingPositionGraphData.graphConfig.yAxisTextTwo
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionMatches).text =
                fragment.comparison!!.playingPositionGraphData.graphConfig.yAxisTextThree
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionStrikeRate).text =
                fragment.comparison!!.playingPositionGraphData.graphConfig.yAxisTextOne
            fragment.requireView().findViewById<TextView>(R.id.tvBattingPositionRuns).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvBattingPositionMatches).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvBattingPositionStrikeRate).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvBattingPosition).visibility = View.VISIBLE
            // The filter and share icons are shown only when both series exist.
            fragment.requireView().findViewById<ImageView>(R.id.ivFilterBattingPosition).visibility = View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivShareBattingPosition).visibility = View.VISIBLE
            BattingComparisonFragment.applyGraphLegend(
                fragment,
                fragment.requireView().findViewById(R.id.tvBattingPositionPlayerAName),
                fragment.requireView().findViewById(R.id.tvBattingPositionPlayerBName),
                fragment.requireView().findViewById(R.id.ivBattingPositionLegendPlayerA),
                fragment.requireView().findViewById(R.id.ivBattingPositionLegendPlayerB),
                fragment.comparison!!.playingPositionGraphData.graphConfig
            )
        } else {
            // All three bar charts are cleared together because the section is either fully shown
            // or fully reset.
            fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns).clear()
            fragment.requireView().findViewById<BarChart>(R.id.chartTotalMatches).clear()
            fragment.requireView().findViewById<BarChart>(R.id.chartStrikeRate).clear()
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionRuns).visibility = View.GONE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionMatches).visibility = View.GONE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionStrikeRate).visibility = View.GONE
            // The title, filter and share icons become INVISIBLE to keep the header height, while
            // the three axis labels are GONE.
            fragment.requireView().findViewById<TextView>(R.id.tvBattingPosition).visibility = View.INVISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivFilterBattingPosition).visibility = View.INVISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivShareBattingPosition).visibility = View.INVISIBLE
        }
        // The badges section needs a non-null, non-empty list. Unlike the two-player sections, a
        // single combined list decides it.
        if (fragment.comparison!!.badgesData.data != null && fragment.comparison!!.badgesData.data.isNotEmpty()) {
            // activity!! holds here because the isAdded check at the top returned early for a
            // detached fragment. The final true argument is the only difference from the awards
            // adapter below.
            fragment.battingBadgeAdapter = BadgeAdapter(
                com.norvirex.fcl.R.layout.raw_compare_badge,
                fragment.comparison!!.badgesData.data,
                fragment.activity!!,
                true
            )
            // graphConfig is assigned after construction and before the adapter is attached, so it
            // is already set when rows are first bound.
            fragment.battingBadgeAdapter!!.graphConfig = fragment.comparison!!.badgesData.graphConfig
            fragment.requireView().findViewById<RecyclerView>(R.id.rvBadges).adapter = fragment.battingBadgeAdapter
            fragment.requireView().findViewById<TextView>(R.id.tvBattingBadges).text = fragment.comparison!!.badgesData.graphConfig.name
            fragment.requireView().findViewById<CardView>(R.id.cardBattingBadges).visibility = View.VISIBLE
            BattingComparisonFragment.applyGraphLegend(
                fragment,
                fragment.requireView().findViewById(R.id.tvBadgesPlayerAName),
                fragment.requireView().findViewById(R.id.tvBadgesPlayerBName),
                fragment.requireView().findViewById(R.id.ivBadgesLegendPlayerA),
                fragment.requireView().findViewById(R.id.ivBadgesLegendPlayerB),
                fragment.comparison!!.badgesData.graphConfig
            )
        } else fragment.requireView().findViewById<CardView>(R.id.cardBattingBadges).visibility = View.GONE
        // Awards follow the same rule as badges (non-null and non-empty), with the same layout but
        // false as the last adapter argument.
        if (fragment.comparison!!.awardsDetails.data != null && fragment.comparison!!.awardsDetails.data.isNotEmpty()) {
            fragment.awardsAdapter = BadgeAdapter(
                com.norvirex.fcl.R.layout.raw_compare_badge,
                fragment.comparison!!.awardsDetails.data,
                fragment.activity!!,
                false
            )
            fragment.awardsAdapter!!.graphConfig = fragment.comparison!!.awardsDetails.graphConfig
            fragment.requireView().findViewById<RecyclerView>(R.id.rvAwards).adapter = fragment.awardsAdapter
            fragment.requireView().findViewById<TextView>(R.id.tvAwards).text = fragment.comparison!!.awardsDetails.graphConfig.name
            fragment.requireView().findViewById<CardView>(R.id.cardAwards).visibility = View.VISIBLE
            BattingComparisonFragment.applyGraphLegend(
                fragment,
                fragment.requireView().findViewById(R.id.tvAwardsPlayerAName),
                fragment.requireView().findViewById(R.id.tvAwardsPlayerBName),
                fragment.requireView().findViewById(R.id.ivAwardsLegendPlayerA),
                fragment.requireView().findViewById(R.id.ivAwardsLegendPlayerB),
                fragment.comparison!!.awardsDetails.graphConfig
            )
        } else fragment.requireView().findViewById<CardView>(R.id.cardAwards).visibility = View.GONE
        // Out types also need a non-null, non-empty list.
        if (fragment.comparison!!.outTypeGraphData.data != null &&
            fragment.comparison!!.outTypeGraphData.data.isNotEmpty()
        ) {
            fragment.outTypeAdapter = OutTypeGraphAdapter(
                com.norvirex.fcl.R.layout.raw_out_type_compare,
                fragment.comparison!!.outTypeGraphData.data,
                false
            )
            fragment.outTypeAdapter!!.graphConfig = fragment.comparison!!.outTypeGraphData.graphConfig
            // maxProgress comes from the fragment after comparison has been replaced above, and is
            // set before the adapter reaches the RecyclerView.
            fragment.outTypeAdapter!!.maxProgress = fragment.maxOutTypeProgress()
            fragment.requireView().findViewById<RecyclerView>(R.id.rvOutTypes).adapter = fragment.outTypeAdapter
            fragment.requireView().findViewById<TextView>(R.id.tvOutType).text = fragment.comparison!!.outTypeGraphData.graphConfig.name
            fragment.requireView().findViewById<CardView>(R.id.cardOutType).visibility = View.VISIBLE
            BattingComparisonFragment.applyGraphLegend(
                fragment,
                fragment.requireView().findViewById(R.id.tvOutTypePlayerAName),
                fragment.requireView().findViewById(R.id.tvOutTypePlayerBName),
                fragment.requireView().findViewById(R.id.ivOutTypeLegendPlayerA),
                fragment.requireView().findViewById(R.id.ivOutTypeLegendPlayerB),
                fragment.comparison!!.outTypeGraphData.graphConfig
            )
        } else fragment.requireView().findViewById<CardView>(R.id.cardOutType).visibility = View.GONE
        // Only null is checked here, with no emptiness test. A present but empty list still shows
        // the out-between-runs section and its legend.
        if (fragment.comparison!!.outBetweenGraphData.data != null) {
            // The chart, its arrow icon, the data and a marker string resource are passed in, so
            // the same helper serves both the runs and the balls charts.
            BattingComparisonFragment.bindOutBetween(
                fragment = fragment,
                chart = fragment.requireView().findViewById(R.id.chartOutBetweenRuns),
                arrowIcon = fragment.requireView().findViewById(R.id.ivArrowOutBetweenRuns),
                data = fragment.comparison!!.outBetweenGraphData.data,
                isRuns = true,
                isComparison = true,
                markerResId = com.norvirex.fcl.R.string.out_between_runs_marker
            )
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRuns).text = fragment.comparison!!.outBetweenGraphData.graphConfig.name
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsXaxis).text = fragment.comparison!!.outBetweenGraphData.graphConfig.xAxisText
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvOutBetweenRunsYAxis).text =
                fragment.comparison!!.outBetweenGraphData.graphConfig.yAxisText
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsXaxis).visibility = View.VISIBLE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvOutBetweenRunsYAxis).visibility = View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivShareOutBetweenRuns).visibility = View.VISIBLE
            BattingComparisonFragment.applyGraphLegend(
                fragment,
                fragment.requireView().findViewById(R.id.tvOutBetweenRunsPlayerAName),
                fragment.requireView().findViewById(R.id.tvOutBetweenRunsPlayerBName),
                fragment.requireView().findViewById(R.id.ivOutBetweenRunsLegendPlayerA),
                fragment.requireView().findViewById(R.id.ivOutBetweenRunsLegendPlayerB),
                fragment.comparison!!.outBetweenGraphData.graphConfig
            )
            // Only the two out-between sections underline the player names in their legends. Every
            // other legend is left as applyGraphLegend set it.
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsPlayerAName).paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsPlayerBName).paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
        } else {
            // When the data is absent, the bar chart is cleared and its axis labels collapse,
            // while the share icon keeps its space as INVISIBLE.
            fragment.requireView().findViewById<BarChart>(R.id.chartOutBetweenRuns).clear()
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsXaxis).visibility = View.GONE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvOutBetweenRunsYAxis).visibility = View.GONE
            fragment.requireView().findViewById<ImageView>(R.id.ivShareOutBetweenRuns).visibility = View.INVISIBLE
        }
        // This mirrors the runs section with its own views and marker string, and again checks
        // only for null.
        if (fragment.comparison!!.outBetweenBallsGraphData.data != null) {
            BattingComparisonFragment.bindOutBetween(
                fragment = fragment,
                chart = fragment.requireView().findViewById(R.id.chartOutBetweenBalls),
                arrowIcon = fragment.requireView().findViewById(R.id.ivArrowOutBetweenBalls),
                data = fragment.comparison!!.outBetweenBallsGraphData.data,
                isRuns = true,
                isComparison = true,
                markerResId = com.norvirex.fcl.R.string.out_between_balls_marker
            )
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBalls).text = fragment.comparison!!.outBetweenBallsGraphData.graphConfig.name
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBallsXaxis).text =
                fragment.comparison!!.outBetweenBallsGraphData.graphConfig.xAxisText
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvOutBetweenBallsYAxis).text =
                fragment.comparison!!.outBetweenBallsGraphData.graphConfig.yAxisText
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBallsXaxis).visibility = View.VISIBLE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvOutBetweenBallsYAxis).visibility = View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivShareOutBetweenBalls).visibility = View.VISIBLE
            BattingComparisonFragment.applyGraphLegend(
                fragment,
                fragment.requireView().findViewById(R.id.tvOutBetweenBallsPlayerAName),
                fragment.requireView().findViewById(R.id.tvOutBetweenBallsPlayerBName),
                fragment.requireView().findViewById(R.id.ivOutBetweenBallsLegendPlayerA),
                fragment.requireView().findViewById(R.id.ivOutBetweenBallsLegendPlayerB),
                fragment.comparison!!.outBetweenBallsGraphData.graphConfig
            )
            // The underline is applied after applyGraphLegend, so it is set on the same name views
            // the legend call has just filled.
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBallsPlayerAName).paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBallsPlayerBName).paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
        } else {
            fragment.requireView().findViewById<BarChart>(R.id.chartOutBetweenBalls).clear()
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBallsXaxis).visibility = View.GONE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvOutBetweenBallsYAxis).visibility = View.GONE
            fragment.requireView().findViewById<ImageView>(R.id.ivShareOutBetweenBalls).visibility = View.INVISIBLE
        }
        // Both players' type-of-run data are stored on the fragment even when null.
        // showTypesOfRuns takes only the fragment, so it depends on these setters running first.
        fragment.setTypesOfRunsA(fragment.comparison!!.typesOfRunsGraphData.playerA)
        fragment.setTypesOfRunsB(fragment.comparison!!.typesOfRunsGraphData.playerB)
        // Unlike statistics and playing style, one player is enough here. For example, data for A
        // with null for B still shows the chart, title and legend.
        if (fragment.typesOfRunsA() != null || fragment.typesOfRunsB() != null) {
            BattingComparisonFragment.showTypesOfRuns(fragment)
            fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRuns).text = fragment.comparison!!.typesOfRunsGraphData.graphConfig.name
            fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsXaxis).text = fragment.comparison!!.typesOfRunsGraphData.graphConfig.xAxisText
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvTypesOfRunsYAxis).text = fragment.comparison!!.typesOfRunsGraphData.graphConfig.yAxisText
            fragment.requireView().findViewById<ImageView>(R.id.ivShareTypeOfRuns).visibility = View.VISIBLE
            BattingComparisonFragment.applyGraphLegend(
                fragment,
                fragment.requireView().findViewById(R.id.tvTypesOfRunsPlayerAName),
                fragment.requireView().findViewById(R.id.tvTypesOfRunsPlayerBName),
                fragment.requireView().findViewById(R.id.ivTypesOfRunsLegendPlayerA),
                fragment.requireView().findViewById(R.id.ivTypesOfRunsLegendPlayerB),
                fragment.comparison!!.typesOfRunsGraphData.graphConfig
            )
        } else {
            // Clearing the chart and hiding share is the only reset here, because the title and
            // axis texts are not hidden in this section.
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).clear()
            fragment.requireView().findViewById<ImageView>(R.id.ivShareTypeOfRuns).visibility = View.INVISIBLE
        }
        // The wagon-wheel lists are stored first because the emptiness checks and bindWagonWheel
        // below read them back through the getters.
        fragment.setWagonWheelA(fragment.comparison!!.compareWagonWheelData.playerA)
        fragment.setWagonWheelB(fragment.comparison!!.compareWagonWheelData.playerB)
        val hasWagonWheelA = fragment.wagonWheelA() != null && fragment.wagonWheelA()!!.isNotEmpty()
        val hasWagonWheelB = fragment.wagonWheelB() != null && fragment.wagonWheelB()!!.isNotEmpty()
        // The outer card is shown when at least one player has a non-empty list, and is gone only
        // when both are null or empty.
        when {
            hasWagonWheelA || hasWagonWheelB -> fragment.requireView().findViewById<CardView>(R.id.cardWagonWheel).visibility = View.VISIBLE
            else -> fragment.requireView().findViewById<CardView>(R.id.cardWagonWheel).visibility = View.GONE
        }
        // bindWagonWheel runs for both players on every success, even when a list is null or
        // empty. The per-player view and card are passed in, and that helper handles the missing
        // case.
        BattingComparisonFragment.bindWagonWheel(
            fragment,
            fragment.requireView().findViewById(R.id.rawWagonWheelPlayerA),
            fragment.wagonWheelA(),
            fragment.requireView().findViewById(R.id.cardWagonWheelPlayerA)
        )
        BattingComparisonFragment.bindWagonWheel(
            fragment,
            fragment.requireView().findViewById(R.id.rawWagonWheelPlayerB),
            fragment.wagonWheelB(),
            fragment.requireView().findViewById(R.id.cardWagonWheelPlayerB)
        )
        // Player A's label uses playerInsights and player B's uses player, and both must be
        // non-null. The hand is appended in brackets only when it is not empty, so a name "N" with
        // hand "Left" gives "N (Left)", and an empty hand gives just "N".
        fragment.requireView().findViewById<TextView>(R.id.tvWagonWheelPlayerA).text =
            "${fragment.playerInsights!!.name}${if (AppUtils.isStringEmpty(fragment.playerInsights!!.battingHand)) "" else " (${fragment.playerInsights!!.battingHand})"}"
        fragment.requireView().findViewById<TextView>(R.id.tvWagonWheelPlayerB).text =
            "${fragment.player!!.name}${if (AppUtils.isStringEmpty(fragment.player!!.battingHand)) "" else " (${fragment.player!!.battingHand})"}"
        // The dialog is closed only after every section has been bound, and the error view is
        // hidden last with an empty message, so a successful reply also clears an error left by an
        // earlier call.
        AppUtils.dismiss(dialog)
        BattingComparisonFragment.setErrorState(fragment, false, "")
    }
}
