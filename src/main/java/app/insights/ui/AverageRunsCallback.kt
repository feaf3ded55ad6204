/*
 * Handles the reply to the average-runs request for AverageRunsFragment. An error hides the card;
 * a success parses the reply into an AverageRunsModel that is stored on the fragment and then
 * fills the chart views. The Gson instance and the parsed model both live on the fragment. Chart
 * and legend drawing go to the AverageRunsFragment helpers drawChart and setLegend. If the model
 * has no graph data, the chart is cleared and the card is hidden instead.
 */
package app.insights.ui

import android.graphics.Paint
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
import com.norvirex.norvirex.model.AverageRunsModel
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class AverageRunsCallback constructor(private val fragment: AverageRunsFragment) : CallbackAdapter() {

    override fun onApiResponse(errorResp: ErrorResponse?, response: BaseResponse?) {
        // Replies can arrive after the fragment is detached, when requireView below could throw,
        // so such replies are dropped first.
        if(!fragment.isAdded())
            return;
        if (errorResp != null) {
            Logger.d("getAvgRunsScoredComparison err $errorResp")
            fragment.requireView().findViewById<CardView>(R.id.cardAvgRunScored).visibility = View.GONE
            return
        }

        // A new Gson is stored on every successful reply, and the getGson()!! below relies on it
        // having been set here.
        fragment.setGson(Gson())
        Logger.d("getAvgRunsScoredComparison ${response!!.data.toString()}")
        val mJsonResponse = response.data as JsonObject
        // Parsing reads the string form of response.data; a null response has already thrown at
        // the !! in the log line above.
        fragment.setAverageRunsModel(fragment.getGson()!!.fromJson<AverageRunsModel>(response.data.toString(), AverageRunsModel::class.java))

        // lnrAvgRunScored is made visible before the graph check, so it stays VISIBLE in both
        // branches.
        fragment.requireView().findViewById<LinearLayout>(R.id.lnrAvgRunScored).visibility = View.VISIBLE
        val averageRunsModel=fragment.getAverageRunsModel()!!

        // The filled path also needs graphConfig to be present, because every label below reads it
        // with !!.
        if(averageRunsModel.graphData != null) {
            fragment.requireView().findViewById<BarChart>(R.id.chartAvgRunScored).visibility = View.VISIBLE
            // The chart, both team-name labels and the arrow image are passed to drawChart
            // together with the stored model and the marker string resource.
            AverageRunsFragment.drawChart(fragment,fragment.requireView().findViewById<BarChart>(R.id.chartAvgRunScored),fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamAName),fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamBName),fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowAvgRunScored),fragment.getAverageRunsModel()!!,true,true,com.norvirex.fcl.R.string.avg_runs_marker)
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScored).text=fragment.getAverageRunsModel()!!.graphConfig!!.name
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredXaxis).text=fragment.getAverageRunsModel()!!.graphConfig!!.xAxisText
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvAvgRunScoredYAxis).text=fragment.getAverageRunsModel()!!.graphConfig!!.yAxisText
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredXaxis).visibility = View.VISIBLE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvAvgRunScoredYAxis).visibility = View.VISIBLE
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareAvgRunScored).visibility = View.VISIBLE
            AverageRunsFragment.setLegend(fragment,fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamAName),fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamBName),fragment.requireView().findViewById<SquaredImageView>(R.id.ivAvgRunScoredLegendTeamA),fragment.requireView().findViewById<SquaredImageView>(R.id.ivAvgRunScoredLegendTeamB),fragment.getAverageRunsModel()!!.graphConfig!!)
            // Assigning paintFlags replaces all existing flags with the underline flag alone
            // rather than adding it to them.
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamAName).paintFlags = Paint.UNDERLINE_TEXT_FLAG
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamBName).paintFlags = Paint.UNDERLINE_TEXT_FLAG
            fragment.requireView().findViewById<CardView>(R.id.cardAvgRunScored).visibility = View.VISIBLE
        }
        else
        {
            // The empty path clears any old chart data and hides the axis labels and the card; the
            // share icon uses INVISIBLE, so it keeps its layout space.
            fragment.requireView().findViewById<BarChart>(R.id.chartAvgRunScored).clear()
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredXaxis).visibility = View.GONE
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvAvgRunScoredYAxis).visibility = View.GONE
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivShareAvgRunScored).visibility = View.INVISIBLE
            fragment.requireView().findViewById<CardView>(R.id.cardAvgRunScored).visibility = View.GONE
        }
    }
}
