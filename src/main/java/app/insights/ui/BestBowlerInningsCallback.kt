/*
 * Receives the best-bowler-in-inning insights response for a MatchBowlingInsightFragment and
 * parses its JSON data into the fragment's insights. It then sets the filter icon's visibility
 * from the inning number, refreshes the adapter and lists the model's statements. If the call
 * failed, it hides the card and skips all the view updates that follow.
 */
package app.insights.ui

import com.norvirex.norvirex.insights.MatchBowlingInsightFragment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BestBatsmanInInningModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.logging.Logger

class BestBowlerInningsCallback(private val fragment: MatchBowlingInsightFragment) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, resp: BaseResponse?) {
        // A detached fragment has no view, so requireView() would throw; the response is dropped
        // instead.
        if (!fragment.isAdded) return
        error?.let {
            Logger.log("err $error")
            fragment.requireView().findViewById<FrameLayout>(R.id.cardBestBatsman).visibility=View.GONE
            // This returns from onApiResponse itself, not just the lambda, because let is inline.
            return
        } ?: run {
            val gson = Gson()
            fragment.setGson(gson)
            // Throws if resp or its data is null, or if the data is not a JsonObject.
            val jsonObj = resp?.data as JsonObject
            Logger.log("get_best_bowler_in_inning_insights $jsonObj")
            fragment.setInsights(fragment.getGson().fromJson(jsonObj.toString(), BestBatsmanInInningModel::class.java))
        }
        // The filter icon is hidden only when inning is exactly 1; a null inning or any other
        // inning shows it.
        if (fragment.getModel().matchInfo.inning != null && fragment.getModel().matchInfo.inning == 1) {
            fragment.requireView().findViewById<ImageView>(R.id.ivFilterBestBatsman).visibility=View.GONE
        } else {
            fragment.requireView().findViewById<ImageView>(R.id.ivFilterBestBatsman).visibility=View.VISIBLE
        }
        fragment.refreshAdapter()
        // An empty statement list leaves the RecyclerView's visibility as it was, so it is not
        // hidden here.
        if (fragment.getModel().statement.size > 0) {
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementBestBowler).visibility = View.VISIBLE
            // Nested scrolling is disabled so the list scrolls with its parent.
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementBestBowler).isNestedScrollingEnabled = false
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementBestBowler).layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
            val adapter = HtmlTextAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_insights_statements, fragment.getModel().statement)
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementBestBowler).adapter = adapter
        }
    }
}
