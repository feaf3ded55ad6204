/*
 * Handles the run-comparison insight reply for a BattingInsightFragment. On error it hides the
 * run-comparison card; otherwise it parses the data with Gson into a RunComparisionModel and
 * stores that model on the fragment. It then fills the title and axis labels from the model's
 * graph config and calls the fragment's bindRunComparison. The filter icon is shown unless the
 * match is in its first innings, and the statement list is filled only when there are statements.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import com.norvirex.android.view.TextView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.RunComparisionModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

/**
 * Get run comparision data
 */
class RunComparisonCallback(private val fragment: BattingInsightFragment) : CallbackAdapter() {
        override fun onApiResponse(
            errorResponse: ErrorResponse?,
            baseResponse: BaseResponse?
        ) {
            // Late replies are dropped once the fragment is detached, because every step below
            // reaches views through requireView().
            if (!fragment.isAdded) {
                return
            }
            // On error, the run-comparison card is hidden and the fragment's stored model is left
            // unchanged.
            errorResponse?.let {
                Logger.d("err $it")
                fragment.requireView().findViewById<CardView>(R.id.cardRunComparision).visibility = View.GONE
                return
            }
            fragment.gson = Gson()
            // The cast throws if baseResponse or its data is null, or if the data is not a
            // JsonObject.
            var jsonObject = baseResponse?.data as JsonObject
            Logger.d("get_batting_runcomparision_insights $jsonObject")
            val responseRunComparision = fragment.gson.fromJson<RunComparisionModel>(jsonObject.toString(), RunComparisionModel::class.java)
            fragment.responseRunComparision = responseRunComparision
            fragment.requireView().findViewById<TextView>(R.id.tvRunComparisionTitle).text = fragment.responseRunComparision.graphConfig.name
            fragment.requireView().findViewById<TextView>(R.id.tvRunComparisionXaxis).text = fragment.responseRunComparision.graphConfig.xAxisText
            fragment.requireView().findViewById<VerticalTextView>(R.id.tvRunComparisionYaxis).text = fragment.responseRunComparision.graphConfig.yAxisText
            fragment.bindRunComparison()

            // Example: an inning value of 1 hides the filter icon, while 2 or any other value
            // shows it.
            if(fragment.responseRunComparision.matchInfo.inning == 1){
                fragment.requireView().findViewById<ImageView>(R.id.ivFilterRunComparision).visibility  =View.GONE
            }else {
                fragment.requireView().findViewById<ImageView>(R.id.ivFilterRunComparision).visibility = View.VISIBLE
            }
            // With an empty statement list, the RecyclerView is neither shown nor given an
            // adapter, so it keeps whatever visibility and content it had before.
            if (fragment.responseRunComparision.statement.size > 0) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementRunComparision).visibility = View.VISIBLE
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementRunComparision).isNestedScrollingEnabled = false
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementRunComparision).layoutManager = LinearLayoutManager(fragment.activity,LinearLayoutManager.VERTICAL,false)
                // Each statement is drawn by HtmlTextAdapter using the raw_insights_statements row
                // layout.
                val adapter = HtmlTextAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_insights_statements,
                    fragment.responseRunComparision.statement
                )
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementRunComparision).adapter = adapter
            }

        }
    }
