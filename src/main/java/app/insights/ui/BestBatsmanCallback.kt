/*
 * Receives the best batsman in inning insights response for a batting insight fragment and fills
 * its best batsman card. On an error the card is hidden; otherwise the JSON data is parsed with
 * Gson into a model stored on the fragment. The filter icon is shown only outside the first
 * inning, the fragment binds the model to its views, and any statements are listed below. The
 * progress indicator is hidden on both paths.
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
import com.norvirex.norvirex.model.BestBatsmanInInningModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

/**
 * Handles the best batsman in inning insights response and fills the best batsman card.
 */
class BestBatsmanCallback(val fragment: BattingInsightFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The response can arrive after the fragment is detached, so returning here keeps the
        // callback away from the views of a fragment that is no longer added.
        if (!fragment.isAdded) {
            return
        }

        // An error leaves no model to show, so the whole card is removed from the layout rather
        // than left empty.
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            val cardBestBatsman = fragment.findCachedViewById(R.id.cardBestBatsman) as CardView
            cardBestBatsman.visibility = View.GONE
            fragment.hideProgress()
            return
        }

        fragment.gson = Gson()
        // The payload is cast to a JSON object and then turned back into a string so Gson can map
        // it onto the model class.
        val data = baseResponse?.data as JsonObject
        Logger.d("get_best_batsman_in_inning_insights $data")
        val bestBatsmanInInningModel = fragment.gson.fromJson(data.toString(), BestBatsmanInInningModel::class.java)
        fragment.bestBatsmanModel = bestBatsmanInInningModel
        // An inning value of 1 hides the filter icon; any other value, such as 2, shows it.
        if (fragment.insights.matchInfo.inning == 1) {
            val ivFilterBestBatsman = fragment.findCachedViewById(R.id.ivFilterBestBatsman) as SquaredImageView
            ivFilterBestBatsman.visibility = View.GONE
        } else {
            val ivFilterBestBatsman = fragment.findCachedViewById(R.id.ivFilterBestBatsman) as SquaredImageView
            ivFilterBestBatsman.visibility = View.VISIBLE
        }
        fragment.bindBestBatsmanData()
        // Statements appear in a vertical list with nested scrolling off, so the list scrolls with
        // its parent; an empty statement list leaves that view's visibility as it was.
        if (fragment.insights.statement.size > 0) {
            val recycleStatementBestBatsman = fragment.findCachedViewById(R.id.recycleStatementBestBatsman) as RecyclerView
            recycleStatementBestBatsman.visibility = View.VISIBLE
            val recycleStatementBestBatsman1 = fragment.findCachedViewById(R.id.recycleStatementBestBatsman) as RecyclerView
            recycleStatementBestBatsman1.isNestedScrollingEnabled = false
            val recycleStatementBestBatsman2 = fragment.findCachedViewById(R.id.recycleStatementBestBatsman) as RecyclerView
            recycleStatementBestBatsman2.layoutManager = LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false)
            val mInsightsOneStatementAdapter = HtmlTextAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_insights_statements, fragment.insights.statement)
            val recycleStatementBestBatsman3 = fragment.findCachedViewById(R.id.recycleStatementBestBatsman) as RecyclerView
            recycleStatementBestBatsman3.adapter = mInsightsOneStatementAdapter
        }
        fragment.hideProgress()
    }
}
