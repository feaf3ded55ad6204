/*
 * Turns the batting insights reply for a BattingInsightsFragment into screen content: it parses
 * the reply into a BattingInsights model, stores pieces of that model on fields of the fragment,
 * and fills, shows or hides each insight section. Control runs top to bottom in a fixed order: the
 * attached check, the progress bar, the error exit, section headings, the stats card, recent
 * matches, the statement grids, then one chart section at a time, and finally the reveal of the
 * whole insight area. The fragment's drawing calls take no arguments, and each one runs right
 * after its matching field on the fragment is set. Every chart section follows one pattern: a
 * non-empty list triggers the draw call and shows the share and filter icons, while a null or
 * empty list clears the chart and hides its extras. The last step, which reveals the content,
 * dismisses the dialog and clears the empty state, runs only if every earlier step finished
 * without throwing.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BattingInsights
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

import java.util.Collections

class BattingInsightsCallback(
    val fragment: BattingInsightsFragment,
    val dialog: Dialog
) : CallbackAdapter() {
    /**
     * Called with either an error or a response. On the success path, response must be non-null
     * and its data must be a JsonObject, because the cast below throws for a null or any other
     * type. All views are looked up again through requireView on each call, so this method holds
     * no view references between responses.
     */
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // A reply that arrives after the fragment is detached is dropped here, before any
        // requireView call below can fail on a missing view.
        if (!fragment.isAdded)return
        val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
        // The progress bar is hidden before the branch, so it goes away on both the error path and
        // the success path.
        progressBar.visibility = View.GONE
        // On error, nothing is parsed and no section is touched. Views keep whatever an earlier
        // response put in them, and showEmptyState gets true with the error message.
        if (error != null) {
            // The dialog is dismissed before the empty state is shown, mirroring the order used at
            // the end of the success path.
            AppUtils.dismissDialog(dialog)
            Logger.d("err $error")
            fragment.showEmptyState(true,error.message)
            return
        }

        // A fresh Gson instance is stored on the fragment for each reply, replacing any earlier
        // one.
        fragment.gson = Gson()
        // The data is cast, turned back into JSON text, and parsed again into the model class on
        // the next statement.
        val jsonObject = response?.data as JsonObject
        Logger.d("get_player_batting_insights $jsonObject")
        fragment.battingInsights =
            fragment.gson.fromJson(jsonObject.toString(), BattingInsights::class.java)
        // titleValues is read from the new model here and decides further down whether the stats
        // card is shown.
        fragment.titleValues=fragment.battingInsights.titleValueModel

        val tvStats=fragment.requireView().findViewById<TextView>(R.id.tvStats)
        // Every config accessor in this heading block is followed by !!, so a null config throws
        // NullPointerException and stops the rest of the screen from filling. The headings are
        // written before any emptiness check, so even hidden or empty sections get their titles.
        tvStats.text = fragment.battingInsights.insightsGraphConfigKt.statsConfig()!!.name

        val tvCurrentForm=fragment.requireView().findViewById<TextView>(R.id.tvCurrentForm)
        tvCurrentForm.text = fragment.battingInsights.insightsGraphConfigKt.currentFormConfig()!!.name

        val tvPlayingStyle=fragment.requireView().findViewById<TextView>(R.id.tvPlayingStyle)
        tvPlayingStyle.text = fragment.battingInsights.insightsGraphConfigKt.playingStyleConfig()!!.name

        val tvOutType=fragment.requireView().findViewById<TextView>(R.id.tvOutType)
        tvOutType.text = fragment.battingInsights.insightsGraphConfigKt.outTypeConfig()!!.name

        val tvOutBetween=fragment.requireView().findViewById<TextView>(R.id.tvOutBetween)
        tvOutBetween.text = fragment.battingInsights.insightsGraphConfigKt.outBetweenConfig()!!.name

        val tvOutBetweenBalls=fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBalls)
        tvOutBetweenBalls.text = fragment.battingInsights.insightsGraphConfigKt.outBetweenBallsConfig()!!.name

        val tvBattingPosition=fragment.requireView().findViewById<TextView>(R.id.tvBattingPosition)
        tvBattingPosition.text = fragment.battingInsights.insightsGraphConfigKt.battingPositionConfig()!!.name

        val tvBattingPositionXAxis=fragment.requireView().findViewById<TextView>(R.id.tvBattingPositionXAxis)
        // The axis labels of the batting position card are set here unconditionally. Whether they
        // are visible is decided later by the batting position data.
        tvBattingPositionXAxis.text = fragment.battingInsights.insightsGraphConfigKt.battingPositionConfig()!!.xAxisText

        val tvBattingPositionMatches=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionMatches)
        // The three vertical labels take the three y-axis texts in reverse order: yAxisTextThree
        // goes to matches, yAxisTextTwo goes to runs and yAxisTextOne goes to strike rate.
        tvBattingPositionMatches.text = fragment.battingInsights.insightsGraphConfigKt.battingPositionConfig()!!.yAxisTextThree

        val tvBattingPositionRuns=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionRuns)
        tvBattingPositionRuns.text = fragment.battingInsights.insightsGraphConfigKt.battingPositionConfig()!!.yAxisTextTwo

        val tvBattingPositionStrikeRate=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionStrikeRate)
        tvBattingPositionStrikeRate.text = fragment.battingInsights.insightsGraphConfigKt.battingPositionConfig()!!.yAxisTextOne

        val tvTypeOfRuns=fragment.requireView().findViewById<TextView>(R.id.tvTypeOfRuns)
        tvTypeOfRuns.text = fragment.battingInsights.insightsGraphConfigKt.typesOfRunsConfig()!!.name

        val tvTypesOfRunsXAxis=fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsXAxis)
        // Only the name and axis texts of types of runs are set here. The chart itself and its
        // icons depend on typesOfRunsGraphData further down.
        tvTypesOfRunsXAxis.text = fragment.battingInsights.insightsGraphConfigKt.typesOfRunsConfig()!!.xAxisText

        val tvTypesOfRunsYAxis=fragment.requireView().findViewById<VerticalTextView>(R.id.tvTypesOfRunsYAxis)
        tvTypesOfRunsYAxis.text = fragment.battingInsights.insightsGraphConfigKt.typesOfRunsConfig()!!.yAxisText


        val tvWagonWheel=fragment.requireView().findViewById<TextView>(R.id.tvWagonWheel)
        // The wagon wheel has only a heading here, with no axis labels. Its drawing is left to
        // updateWagonWheelView near the end.
        tvWagonWheel.text = fragment.battingInsights.insightsGraphConfigKt.wagonWheelConfig()!!.name


        // The stats card is shown only when titleValues is non-null and holds at least one entry.
        // In that case a new TitleValueAdapter is built on every reply and stored in the fragment
        // field named callback, which the RecyclerView then uses.
        if (fragment.titleValues!=null && fragment.titleValues!!.size>0) {
            val cardStats = fragment.requireView().findViewById<CardView>(R.id.cardStats)
            cardStats.visibility = View.VISIBLE
            fragment.callback = TitleValueAdapter(
                fragment.activity,
                com.norvirex.fcl.R.layout.raw_player_insights,
                fragment.titleValues
            )
            val rvStates = fragment.requireView().findViewById<RecyclerView>(R.id.rvStates)
            rvStates.adapter = fragment.callback
        }else {
            // With no title values, the whole card is set to GONE, so it takes no space in the
            // layout.
            val cardStats = fragment.requireView().findViewById<CardView>(R.id.cardStats)
            cardStats.visibility = View.GONE
        }

        // lastMatches is copied from the model first, because both the adapter below and the
        // current form grid further down read it from the fragment.
        fragment.lastMatches=fragment.battingInsights.lastMatches
        if (fragment.lastMatches!=null && !fragment.lastMatches!!.isEmpty()) {
            // The adapter for recent matches is stored in the fragment field named presenter. The
            // last constructor argument is always false from this callback.
            fragment.presenter =
                PlayerLastMatchAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_last_matches,
                    fragment.lastMatches,
                    false
                )
            val rvLastMatches = fragment.requireView().findViewById<RecyclerView>(R.id.rvLastMatches)
            rvLastMatches.adapter = fragment.presenter

            val cardCurrentForm = fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm)
            cardCurrentForm.visibility = View.VISIBLE

            // The view-all link depends on the match count. For example, 4 matches hide it, while
            // 5 or more show it. It is set in both branches because the view keeps its state from
            // an earlier reply.
            if (fragment.lastMatches!!.size<5) {
                val tvCurrentFormViewAll =
                    fragment.requireView().findViewById<TextView>(R.id.tvCurrentFormViewAll)
                tvCurrentFormViewAll.visibility = View.GONE
            }else {
                val tvCurrentFormViewAll =
                    fragment.requireView().findViewById<TextView>(R.id.tvCurrentFormViewAll)
                tvCurrentFormViewAll.visibility = View.VISIBLE
            }
        }else {
            // A null or empty list hides the whole current form card. The adapter of rvLastMatches
            // is not reset here.
            val cardCurrentForm = fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm)
            cardCurrentForm.visibility = View.GONE
        }


        // Statement lists shown under each insight card
        val currentForm = fragment.battingInsights.battingInsightsStatements.currentForm
        val rvCurrentFormStatement =
            fragment.requireView().findViewById<RecyclerView>(R.id.rvCurrentFormStatement)
        val rawCurrentFormDivider =
            fragment.requireView().findViewById<View>(R.id.rawCurrentFormDivider)
        // Only the current form grid passes a count as the last argument: the size of lastMatches,
        // or 0 when that list is null. Every other grid below passes 0.
        fragment.populateTitleGrid(currentForm, rvCurrentFormStatement, rawCurrentFormDivider,fragment.lastMatches?.size?:0)

        val playingStyle = fragment.battingInsights.battingInsightsStatements.playingStyle
        val rvPlayingStyleStatement =
            fragment.requireView().findViewById<RecyclerView>(R.id.rvPlayingStyleStatement)
        val rawPlayingStyleDivider =
            fragment.requireView().findViewById<View>(R.id.rawPlayingStyleDivider)
        // Each populateTitleGrid call gets its statement list, the RecyclerView that shows it, and
        // the divider view next to it.
        fragment.populateTitleGrid(playingStyle, rvPlayingStyleStatement, rawPlayingStyleDivider, 0)

        val outType = fragment.battingInsights.battingInsightsStatements.outType
        val rvOutTypeStatement =
            fragment.requireView().findViewById<RecyclerView>(R.id.rvOutTypeStatement)
        val rawOutTypeDivider = fragment.requireView().findViewById<View>(R.id.rawOutTypeDivider)
        fragment.populateTitleGrid(outType, rvOutTypeStatement, rawOutTypeDivider, 0)

        val outBetweenRuns = fragment.battingInsights.battingInsightsStatements.outBetweenRuns
        val rvOutBetweenStatement =
            fragment.requireView().findViewById<RecyclerView>(R.id.rvOutBetweenStatement)
        val rawOutBetweenDivider = fragment.requireView().findViewById<View>(R.id.rawOutBetweenDivider)
        fragment.populateTitleGrid(outBetweenRuns, rvOutBetweenStatement, rawOutBetweenDivider, 0)

        val outBetweenBalls = fragment.battingInsights.battingInsightsStatements.outBetweenBalls
        val rvOutBetweenBallsStatement =
            fragment.requireView().findViewById<RecyclerView>(R.id.rvOutBetweenBallsStatement)
        val rawOutBetweenBallsDivider =
            fragment.requireView().findViewById<View>(R.id.rawOutBetweenBallsDivider)
        fragment.populateTitleGrid(outBetweenBalls, rvOutBetweenBallsStatement, rawOutBetweenBallsDivider, 0)

        val battingPosition = fragment.battingInsights.battingInsightsStatements.battingPosition
        val rvBattingPositionStatement =
            fragment.requireView().findViewById<RecyclerView>(R.id.rvBattingPositionStatement)
        val rawBattingPositionDivider =
            fragment.requireView().findViewById<View>(R.id.rawBattingPositionDivider)
        fragment.populateTitleGrid(battingPosition, rvBattingPositionStatement, rawBattingPositionDivider, 0)

        val typesOfRuns = fragment.battingInsights.battingInsightsStatements.typesOfRuns
        val rvTypesOfRunsStatement =
            fragment.requireView().findViewById<RecyclerView>(R.id.rvTypesOfRunsStatement)
        val rawTypesOfRunsDivider =
            fragment.requireView().findViewById<View>(R.id.rawTypesOfRunsDivider)
        fragment.populateTitleGrid(typesOfRuns, rvTypesOfRunsStatement, rawTypesOfRunsDivider, 0)

        val wagonWheelData = fragment.battingInsights.battingInsightsStatements.wagonWheelData
        val rvWagonWheelStatement =
            fragment.requireView().findViewById<RecyclerView>(R.id.rvWagonWheelStatement)
        val rawWagonWheelDivider =
            fragment.requireView().findViewById<View>(R.id.rawWagonWheelDivider)
        // The wagon wheel statements come from battingInsightsStatements and are separate from the
        // wagonWheelData used for drawing further down.
        fragment.populateTitleGrid(wagonWheelData, rvWagonWheelStatement, rawWagonWheelDivider, 0)


        // The playing style chart takes the all list from its filter object, unlike the out type
        // data, which is read directly as a list.
        fragment.playingStyleGraphs=fragment.battingInsights.playingStyleGraphDataFilter.all
        if (fragment.playingStyleGraphs!=null && fragment.playingStyleGraphs!!.isNotEmpty()) {
            // The x and y axis texts of the playing style chart are filled only in this branch.
            // When there is no data, the labels keep their old text but are hidden.
            fragment.setupChart2()
            val tvPlayingStyleXAxis = fragment.requireView().findViewById<TextView>(R.id.tvPlayingStyleXAxis)
            tvPlayingStyleXAxis.visibility=View.VISIBLE
            val tvPlayingStyleYAxis = fragment.requireView().findViewById<VerticalTextView>(R.id.tvPlayingStyleYAxis)
            tvPlayingStyleYAxis.visibility=View.VISIBLE
            val tvPlayingStyleXAxis1=fragment.requireView().findViewById<TextView>(R.id.tvPlayingStyleXAxis)
            tvPlayingStyleXAxis1.text = fragment.battingInsights.insightsGraphConfigKt.playingStyleConfig()!!.xAxisText
            val tvPlayingStyleYAxis1=fragment.requireView().findViewById<VerticalTextView>(R.id.tvPlayingStyleYAxis)
            tvPlayingStyleYAxis1.text = fragment.battingInsights.insightsGraphConfigKt.playingStyleConfig()!!.yAxisText

            val ivSharePlayingStyle=fragment.requireView().findViewById<ImageView>(R.id.ivSharePlayingStyle)
            ivSharePlayingStyle.visibility=View.VISIBLE

            val ivFilterPlayingStyle=fragment.requireView().findViewById<ImageView>(R.id.ivFilterPlayingStyle)
            ivFilterPlayingStyle.visibility=View.VISIBLE


        }else {
            // When there is no data, the line chart is cleared so no earlier player's data stays
            // on screen. The axis labels take no space, and the icons are INVISIBLE rather than
            // GONE, so they still hold their place in the header.
            val chartPlayingStyle =
                fragment.requireView().findViewById<LineChart>(R.id.chartPlayingStyle)
            chartPlayingStyle.clear()
            val tvPlayingStyleXAxis = fragment.requireView().findViewById<TextView>(R.id.tvPlayingStyleXAxis)
            tvPlayingStyleXAxis.visibility = View.GONE
            val tvPlayingStyleYAxis = fragment.requireView().findViewById<VerticalTextView>(R.id.tvPlayingStyleYAxis)
            tvPlayingStyleYAxis.visibility = View.GONE

            val ivSharePlayingStyle=fragment.requireView().findViewById<ImageView>(R.id.ivSharePlayingStyle)
            ivSharePlayingStyle.visibility=View.INVISIBLE

            val ivFilterPlayingStyle=fragment.requireView().findViewById<ImageView>(R.id.ivFilterPlayingStyle)
            ivFilterPlayingStyle.visibility=View.INVISIBLE
        }

        fragment.outTypeGraphs=fragment.battingInsights.outTypeGraphData
        if (fragment.outTypeGraphs!=null && fragment.outTypeGraphs!!.isNotEmpty()) {
            // loadOutTypeChart runs right after outTypeGraphs is set, which is the order the
            // no-argument draw calls rely on.
            fragment.loadOutTypeChart()
            val ivShareOutType=fragment.requireView().findViewById<ImageView>(R.id.ivShareOutType)
            ivShareOutType.visibility=View.VISIBLE

            val ivFilterOutType=fragment.requireView().findViewById<ImageView>(R.id.ivFilterOutType)
            ivFilterOutType.visibility=View.VISIBLE
        }else {
            val chartOutType =
                fragment.requireView().findViewById<PieChart>(R.id.chartOutType)
            chartOutType.clear()

            // The pie legend is a TableLayout. Its rows are removed as well as hidden, so a later
            // non-empty reply starts from an empty table.
            val chartOutTypeLegend =
                fragment.requireView().findViewById<TableLayout>(R.id.chartOutTypeLegend)
            chartOutTypeLegend.removeAllViews()
            chartOutTypeLegend.visibility = View.GONE

            val ivShareOutType=fragment.requireView().findViewById<ImageView>(R.id.ivShareOutType)
            ivShareOutType.visibility=View.INVISIBLE

            val ivFilterOutType=fragment.requireView().findViewById<ImageView>(R.id.ivFilterOutType)
            ivFilterOutType.visibility=View.INVISIBLE

            // The note under the out type chart is hidden only on the empty path. This method
            // never sets it to visible, so showing it is left to the drawing side.
            val lnrOutTypeNote=fragment.requireView().findViewById<LinearLayout>(R.id.lnrOutTypeNote)
            lnrOutTypeNote.visibility=View.GONE
        }



        fragment.outBetweenGraphs=fragment.battingInsights.outBetweenGraphDataFilter
        if (fragment.outBetweenGraphs!=null && fragment.outBetweenGraphs!!.isNotEmpty()) {
            // The runs-based out between section draws through setupChart, while playing style
            // uses setupChart2.
            fragment.setupChart()
            val ivShareOutBetween=fragment.requireView().findViewById<ImageView>(R.id.ivShareOutBetween)
            ivShareOutBetween.visibility=View.VISIBLE

            val ivFilterOutBetween=fragment.requireView().findViewById<ImageView>(R.id.ivFilterOutBetween)
            ivFilterOutBetween.visibility=View.VISIBLE
        }else {
            val chartOutBetween =
                fragment.requireView().findViewById<PieChart>(R.id.chartOutBetween)
            chartOutBetween.clear()

            val chartOutBetweenLegend =
                fragment.requireView().findViewById<TableLayout>(R.id.chartOutBetweenLegend)
            chartOutBetweenLegend.removeAllViews()
            chartOutBetweenLegend.visibility = View.GONE

            val ivShareOutBetween=fragment.requireView().findViewById<ImageView>(R.id.ivShareOutBetween)
            ivShareOutBetween.visibility=View.INVISIBLE

            val ivFilterOutBetween=fragment.requireView().findViewById<ImageView>(R.id.ivFilterOutBetween)
            ivFilterOutBetween.visibility=View.INVISIBLE

            val lnrOutBetweenNote=fragment.requireView().findViewById<LinearLayout>(R.id.lnrOutBetweenNote)
            lnrOutBetweenNote.visibility=View.GONE
        }


        // outBetweenGraphs2 holds the balls-based data, and outBetweenGraphs holds the runs-based
        // data.
        fragment.outBetweenGraphs2=fragment.battingInsights.outBetweenBallsGraphDataFilter
        if (fragment.outBetweenGraphs2!=null && fragment.outBetweenGraphs2!!.isNotEmpty()) {
            // The list is sorted in place by the natural order of its elements before drawing.
            // Since the fragment field and the model field refer to the same list, the model's
            // list is reordered too.
            Collections.sort(fragment.outBetweenGraphs2)
            fragment.drawOutBetweenBallsChart()
            val ivShareOutBetweenBalls=fragment.requireView().findViewById<ImageView>(R.id.ivShareOutBetweenBalls)
            ivShareOutBetweenBalls.visibility=View.VISIBLE

            val ivFilterOutBetweenBalls=fragment.requireView().findViewById<ImageView>(R.id.ivFilterOutBetweenBalls)
            ivFilterOutBetweenBalls.visibility=View.VISIBLE
        }else {
            val chartOutBetweenBalls =
                fragment.requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls)
            // The empty path matches the other pie sections: clear the chart, empty and hide the
            // legend, make the icons INVISIBLE, and hide the note.
            chartOutBetweenBalls.clear()

            val chartOutBetweenBallsLegend =
                fragment.requireView().findViewById<TableLayout>(R.id.chartOutBetweenBallsLegend)
            chartOutBetweenBallsLegend.removeAllViews()
            chartOutBetweenBallsLegend.visibility = View.GONE

            val ivShareOutBetweenBalls=fragment.requireView().findViewById<ImageView>(R.id.ivShareOutBetweenBalls)
            ivShareOutBetweenBalls.visibility=View.INVISIBLE

            val ivFilterOutBetweenBalls=fragment.requireView().findViewById<ImageView>(R.id.ivFilterOutBetweenBalls)
            ivFilterOutBetweenBalls.visibility=View.INVISIBLE

            val lnrOutBetweenBallsNote=fragment.requireView().findViewById<LinearLayout>(R.id.lnrOutBetweenBallsNote)
            lnrOutBetweenBallsNote.visibility=View.GONE
        }


        // The batting position data also comes from the all list of its holder. A non-empty list
        // feeds loadPositionCharts, and the three y labels, the x label and the icons are made
        // visible.
        fragment.battingPositionGraphs=fragment.battingInsights.playingPositionGraphData.all
        if (fragment.battingPositionGraphs!=null && fragment.battingPositionGraphs!!.isNotEmpty()) {
            fragment.loadPositionCharts()

            val tvBattingPositionRuns=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionRuns)
            tvBattingPositionRuns.visibility=View.VISIBLE

            val tvBattingPositionMatches=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionMatches)
            tvBattingPositionMatches.visibility=View.VISIBLE

            val tvBattingPositionStrikeRate=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionStrikeRate)
            tvBattingPositionStrikeRate.visibility=View.VISIBLE

            val tvBattingPositionXAxis=fragment.requireView().findViewById<TextView>(R.id.tvBattingPositionXAxis)
            tvBattingPositionXAxis.visibility=View.VISIBLE

            val ivFilterBattingPosition=fragment.requireView().findViewById<ImageView>(R.id.ivFilterBattingPosition)
            ivFilterBattingPosition.visibility=View.VISIBLE

            val ivShareBattingPosition=fragment.requireView().findViewById<ImageView>(R.id.ivShareBattingPosition)
            ivShareBattingPosition.visibility=View.VISIBLE

        }else {
            // The empty path clears all three bar charts: runs, matches and strike rate.
            val chartTotalRuns =
                fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns)
            chartTotalRuns.clear()

            val chartTotalMatches =
                fragment.requireView().findViewById<BarChart>(R.id.chartTotalMatches)
            chartTotalMatches.clear()

            val chartStrikeRate =
                fragment.requireView().findViewById<BarChart>(R.id.chartStrikeRate)
            chartStrikeRate.clear()

            val tvBattingPositionRuns=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionRuns)
            // The y labels are set to GONE while the x label below is set to INVISIBLE, so only
            // the x label keeps its space.
            tvBattingPositionRuns.visibility=View.GONE

            val tvBattingPositionMatches=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionMatches)
            tvBattingPositionMatches.visibility=View.GONE

            val tvBattingPositionStrikeRate=fragment.requireView().findViewById<VerticalTextView>(R.id.tvBattingPositionStrikeRate)
            tvBattingPositionStrikeRate.visibility=View.GONE

            val tvBattingPositionXAxis=fragment.requireView().findViewById<TextView>(R.id.tvBattingPositionXAxis)
            tvBattingPositionXAxis.visibility=View.INVISIBLE

            val ivFilterBattingPosition=fragment.requireView().findViewById<ImageView>(R.id.ivFilterBattingPosition)
            ivFilterBattingPosition.visibility=View.INVISIBLE

            val ivShareBattingPosition=fragment.requireView().findViewById<ImageView>(R.id.ivShareBattingPosition)
            ivShareBattingPosition.visibility=View.INVISIBLE

        }

        fragment.typeOfRunsGraphs=fragment.battingInsights.typesOfRunsGraphData
        if (fragment.typeOfRunsGraphs!=null && fragment.typeOfRunsGraphs!!.isNotEmpty()) {
            // A non-empty types of runs list is drawn by buildAllBowlersGraph. Unlike the pie
            // sections, this section has no legend or note to reset.
            fragment.buildAllBowlersGraph()
            val ivFilterTypeOfRuns=fragment.requireView().findViewById<ImageView>(R.id.ivFilterTypeOfRuns)
            ivFilterTypeOfRuns.visibility=View.VISIBLE
            val ivShareTypeOfRuns=fragment.requireView().findViewById<ImageView>(R.id.ivShareTypeOfRuns)
            ivShareTypeOfRuns.visibility=View.VISIBLE
        }else {
            val chartTypesOfRuns =
                fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRuns)
            chartTypesOfRuns.clear()
            val ivFilterTypeOfRuns=fragment.requireView().findViewById<ImageView>(R.id.ivFilterTypeOfRuns)
            ivFilterTypeOfRuns.visibility=View.INVISIBLE
            val ivShareTypeOfRuns=fragment.requireView().findViewById<ImageView>(R.id.ivShareTypeOfRuns)
            ivShareTypeOfRuns.visibility=View.INVISIBLE
        }

        // The wagon wheel has no emptiness check here: the field is set and updateWagonWheelView
        // runs for any value, including null or empty data.
        fragment.wagonWheelData = fragment.battingInsights.wagonWheelData
        fragment.updateWagonWheelView()
        // The insight container becomes visible only at the end, after every section has been
        // filled or hidden. A throw in any earlier step leaves it as it was and leaves the dialog
        // open.
        val lnrInsightData=fragment.requireView().findViewById<LinearLayout>(R.id.lnrInsightData)
        lnrInsightData.visibility=View.VISIBLE
        AppUtils.dismissDialog(dialog)
        // An empty message is passed with false, the opposite of the error path, which passes true
        // and the error text.
        fragment.showEmptyState(false,"")

    }
}
