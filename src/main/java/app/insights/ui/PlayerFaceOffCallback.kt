/*
 * Handles the batting face-off API reply for a face-off fragment: it parses the response into a
 * BattingPlayerFaceOff stored on the fragment, then fills the stats list, the outs pie chart, the
 * out-between pie chart and the wagon wheel, clearing each chart whose data is missing. On every
 * return path the progress dialog is dismissed, and the owning insights fragment is told whether
 * data loaded.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TableLayout
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BattingPlayerFaceOff
import com.norvirex.fcl.R as FclR
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class PlayerFaceOffCallback(
    private val fragment: FaceOffFragment,
    private val progressDialog: Dialog?,
    private val callback: FaceOffInsightsFragment
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // A detached fragment has no view, so the dialog is closed and the reply dropped before
        // any requireView call.
        if (!fragment.isAdded) {
            AppUtils.dismissDialog(progressDialog)
            return
        }

        val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE

        // On failure the error state shows the server message and the loaded flag is cleared; the
        // charts are left as they were.
        if (error != null) {
            AppUtils.dismissDialog(progressDialog)
            Logger.d("err $error")
            fragment.setErrorState(true, error.message)
            callback.setDataLoaded(false)
            return
        }

        // The response data is turned back into JSON text and parsed into the model; later steps
        // read only the fragment fields set from it.
        fragment.gson = Gson()
        val responseObj = baseResponse!!.data as JsonObject
        Logger.d("get_player_faceoff_batting_insights $responseObj")
        fragment.battingPlayerFaceOff = fragment.gson!!.fromJson(responseObj.toString(), BattingPlayerFaceOff::class.java)

        if (fragment.battingPlayerFaceOff!!.battingStat != null && fragment.battingPlayerFaceOff!!.battingStat.size > 0) {
            fragment.setErrorState(false, "")

            fragment.statsAdapter = StatsTitleValueAdapter(
                fragment.activity,
                FclR.layout.raw_player_states,
                fragment.battingPlayerFaceOff!!.battingStat
            )
            fragment.requireView().findViewById<RecyclerView>(R.id.rvStates).adapter = fragment.statsAdapter
        } else {
            // An empty stats list only shows a message; the chart steps below still run.
            AppUtils.showMessage(fragment.activity, fragment.getString(FclR.string.something_wrong), 1, false)
        }

        fragment.outsGraphs = fragment.battingPlayerFaceOff!!.outsGraphData
        if (fragment.outsGraphs != null && (fragment.outsGraphs?.size ?: 0) > 0) {
            // For example a totalOuts of 7 shows "7 Outs".
            fragment.requireView().findViewById<TextView>(R.id.tvTotalOuts).text = "${fragment.battingPlayerFaceOff!!.totalOuts} Outs"
            fragment.showOutsChart()
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvTotalOuts).text = "-"
            fragment.requireView().findViewById<PieChart>(R.id.chartOut).clear()
            fragment.requireView().findViewById<TableLayout>(R.id.chartOutLegend).removeAllViews()
        }

        fragment.outBetweenGraphs = fragment.battingPlayerFaceOff!!.outsBetweenGraphData
        if (fragment.outBetweenGraphs != null && (fragment.outBetweenGraphs?.size ?: 0) > 0) {
            fragment.showOutBetweenChart()
        } else {
            // Without out-between data the pie is cleared and its legend both emptied and hidden.
            fragment.requireView().findViewById<PieChart>(R.id.chartOutBetween).clear()
            fragment.requireView().findViewById<TableLayout>(R.id.chartOutBetweenLegend).removeAllViews()
            fragment.requireView().findViewById<TableLayout>(R.id.chartOutBetweenLegend).visibility = View.GONE
        }

        fragment.setWagonWheelData(fragment.battingPlayerFaceOff!!.wagonWheelData)
        fragment.drawWagonWheel()
        // Reported as loaded even when the stats list was empty, since only the error branch
        // reports false.
        callback.setDataLoaded(true)
        AppUtils.dismissDialog(progressDialog)
    }
}
