/*
 * Fills a FaceOffFragment from the reply to a bowling face-off insights request. The JSON payload
 * is parsed into one BowlingPlayerFaceOff, which feeds the stats list, the outs pie chart, the
 * out-between chart and the wagon wheel. The fragment holds the shared state: each section is
 * stored through a setter and then read back through the matching getter before drawing, so each
 * setter must run before its getter. An error shows the fragment's error view and returns early,
 * and every return path hides the progress dialog.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BowlingPlayerFaceOff
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import com.google.gson.JsonObject

class BowlingFaceOffResponseCallback(private val fragment: FaceOffFragment, private val progressDialog: Dialog?,
                                     private val listener: FaceOffInsightsFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The response can arrive after the fragment is detached; requireView would throw then, so
        // only the progress dialog is hidden.
        if (!fragment.isAdded) {
            AppUtils.hideProgressDialog(progressDialog)
            return
        }

        // The inline spinner is hidden before branching, so it disappears on both the error path
        // and the success path.
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        // On error nothing is parsed: the message is logged and shown, refreshing is set to false,
        // and the method returns.
        if (errorResponse != null) {
            AppUtils.hideProgressDialog(progressDialog)
            com.orhanobut.logger.Logger.d("err $errorResponse")
            fragment.showError(true, errorResponse.message)
            listener.isRefreshing = false
            return
        }


        // A fresh Gson is stored on the fragment and read back through getGson for the parse
        // below.
        fragment.setGson(Gson())

        // With no error, baseResponse is assumed non-null, or the !! throws. The data must be a
        // JsonObject, or the cast throws ClassCastException.
        val data = baseResponse!!.data as JsonObject
        com.orhanobut.logger.Logger.d("get_player_faceoff_bowling_insights $data")
        fragment.setBowlingPlayerFaceOff(fragment.getGson()!!.fromJson(data.toString(), BowlingPlayerFaceOff::class.java))
        // A null or empty battingStat shows a generic toast instead of the stats list. This branch
        // does not return, so the charts below are still processed.
        if (fragment.getBowlingPlayerFaceOff()!!.battingStat != null && fragment.getBowlingPlayerFaceOff()!!.battingStat.size > 0) {
            fragment.showError(false, "")
            fragment.setStatesAdapter(StatsTitleValueAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_player_states, fragment.getBowlingPlayerFaceOff()!!.battingStat))
            fragment.requireView().findViewById<RecyclerView>(R.id.rvStates).adapter = fragment.getStatesAdapter()
        } else {
            AppUtils.showMessage(fragment.activity, fragment.getString(com.norvirex.fcl.R.string.something_wrong), 1, false)
        }

        fragment.setOutsGraph(fragment.getBowlingPlayerFaceOff()!!.outsGraphData)

        if (fragment.getOuts() != null && !fragment.getOuts()!!.isEmpty()) {
            // The label is totalOuts followed by " Outs"; for example, totalOuts 7 shows "7 Outs".
            fragment.requireView().findViewById<TextView>(R.id.tvTotalOuts).text = fragment.getBowlingPlayerFaceOff()!!.totalOuts.toString() + " Outs"
            fragment.drawOutsChart()
        } else {
            // When there are no outs, the chart and legend are cleared so nothing drawn from an
            // earlier response stays visible.
            fragment.requireView().findViewById<TextView>(R.id.tvTotalOuts).text = "-"
            fragment.requireView().findViewById<PieChart>(R.id.chartOut).clear()
            fragment.requireView().findViewById<TableLayout>(R.id.chartOutLegend).removeAllViews()
        }


        fragment.setOutsBetweenGraph(fragment.getBowlingPlayerFaceOff()!!.outsBetweenGraphData)


        // Unlike the outs legend, the out-between legend is also hidden when there is no data.
        if (fragment.getOutBetween() != null && fragment.getOutBetween()!!.size > 0) {
            fragment.drawOutBetweenChart()
        } else {
            fragment.requireView().findViewById<PieChart>(R.id.chartOutBetween).clear()
            fragment.requireView().findViewById<TableLayout>(R.id.chartOutBetweenLegend).removeAllViews()
            fragment.requireView().findViewById<TableLayout>(R.id.chartOutBetweenLegend).visibility = View.GONE
        }

        // The wagon wheel is drawn without any emptiness check.
        fragment.setWagonWheelData(fragment.getBowlingPlayerFaceOff()!!.wagonWheelData)
        fragment.drawWagonWheel()

        // A successful load leaves isRefreshing true, while the error path sets it to false.
        listener.isRefreshing = true
        AppUtils.hideProgressDialog(progressDialog)
    }
}
