/*
 * Handles the API reply for the highest-run-over insight. An error hides the whole card. A success
 * parses the JSON data into a HighestRunInOverModel, stores it on the fragment and has the
 * fragment bind it. It then sets the filter icon's visibility and fills the statements list. The
 * model must be stored on the fragment before bindHighestRunInOverData runs, because that step and
 * the ones after it read it back from the fragment.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.HighestRunInOverModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class HighestRunOverCallback(private val fragment: BattingInsightFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResp: ErrorResponse?, response: BaseResponse?) {
        // The reply can arrive after the fragment is detached. Returning here keeps the
        // requireView calls below from throwing.
        if (!fragment.isAdded) {
            return
        }
        if (errorResp != null) {
            Logger.d("err $errorResp")
            fragment.requireView().findViewById<CardView>(R.id.cardHighestRunOver).visibility = View.GONE
            return
        }
        fragment.gson = Gson()
        // If response or its data is null or is not a JsonObject, this cast throws.
        val jsonObject = response?.data as JsonObject
        Logger.d("get_highest_run_over_insights " + jsonObject.toString())
        val highestRunInOverModel: HighestRunInOverModel = fragment.gson.fromJson(jsonObject.toString(), HighestRunInOverModel::class.java)
        fragment.highestRunInOverModel = highestRunInOverModel
        fragment.bindHighestRunInOverData()
        // The filter icon is hidden only when the inning is 1. A null inning, or any other inning,
        // shows it.
        if (fragment.highestRunInOverModel.matchInfo.inning != null &&
                fragment.highestRunInOverModel.matchInfo.inning == 1) {
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterHighestRunOver).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterHighestRunOver).visibility = View.VISIBLE
        }
        // With an empty statement list, the RecyclerView keeps whatever visibility and adapter it
        // already had.
        if (fragment.highestRunInOverModel.statement.size > 0) {
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementHighestRun).visibility = View.VISIBLE
            // Turning off nested scrolling lets the list scroll with its parent instead of on its
            // own.
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementHighestRun).isNestedScrollingEnabled = false
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementHighestRun).layoutManager = LinearLayoutManager(fragment.activity)
            val adapter = HtmlTextAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_insights_statements, fragment.highestRunInOverModel.statement)
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementHighestRun).adapter = adapter
        }
    }
}
