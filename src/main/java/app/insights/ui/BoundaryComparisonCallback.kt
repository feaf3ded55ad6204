/*
 * Handles the boundary comparison API response for a BattingInsightFragment. On error it hides the
 * card. On success it parses the JSON data into a BoundaryComparisonModel stored on the fragment
 * and fills the title and axis labels from its graph config. It then calls
 * BattingInsightFragment.filterMenuItem, shows or hides the filter icon by inning, and lists the
 * statements in a RecyclerView when there are any.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BoundaryComparisonModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

/**
 * Fills the boundary comparison card of BattingInsightFragment from the API response.
 */
class BoundaryComparisonCallback(val fragment: BattingInsightFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, responseData: BaseResponse?) {
        // The response can arrive after the fragment has been removed, so all view lookups are
        // skipped unless it is still added to its activity.
        if (!fragment.isAdded)
            return

        // On error the card is hidden and the fragment's stored model is left as it was.
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            (fragment.findCachedViewById(R.id.cardBoundaryComparision) as CardView).visibility = View.GONE
            return
        }

        // Each successful response replaces the fragment's gson with a new instance, which is then
        // used to parse the data.
        fragment.gson = Gson()

        val data = responseData?.data as JsonObject
        Logger.d("get_boundary_comparison_insights $data")

        // The JsonObject is turned back into a string and parsed by Gson into the model, which the
        // lines below read.
        fragment.boundaryComparisonModel = fragment.gson.fromJson(data.toString(), BoundaryComparisonModel::class.java)

        (fragment.findCachedViewById(R.id.tvBoundaryComparisionTitle) as TextView).text = fragment.boundaryComparisonModel.graphConfig.name
        (fragment.findCachedViewById(R.id.tvBoundaryComparisionXaxis) as TextView).text = fragment.boundaryComparisonModel.graphConfig.xAxisText
        (fragment.findCachedViewById(R.id.tvBoundaryComparisionYaxis) as VerticalTextView).text = fragment.boundaryComparisonModel.graphConfig.yAxisText

        // Called only after the new model has been stored on the fragment.
        BattingInsightFragment.filterMenuItem(fragment)

        // Only an inning of exactly 1 hides the filter icon; a null inning or, for example, 2
        // shows it.
        if (fragment.boundaryComparisonModel.matchInfo.inning != null && fragment.boundaryComparisonModel.matchInfo.inning == 1)
            (fragment.findCachedViewById(R.id.ivFilterBoundaryComparision) as SquaredImageView).visibility = View.GONE
        else
            (fragment.findCachedViewById(R.id.ivFilterBoundaryComparision) as SquaredImageView).visibility = View.VISIBLE

        // With an empty statement list the RecyclerView is not touched, so it keeps the visibility
        // and adapter it already had.
        if (fragment.boundaryComparisonModel.statement.size > 0) {
            val recyclerView = fragment.findCachedViewById(R.id.recycleStatementBoundaryComparision) as RecyclerView
            recyclerView.visibility = View.VISIBLE
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
            // The row layout comes from com.norvirex.fcl.R, not the imported
            // com.norvirex.norvirex.R.
            val adapter = HtmlTextAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_insights_statements, fragment.boundaryComparisonModel.statement)
            // A new adapter is set on every response with statements, so earlier rows are
            // replaced.
            recyclerView.adapter = adapter
        }
    }
}
