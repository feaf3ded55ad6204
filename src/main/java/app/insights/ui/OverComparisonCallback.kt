/*
 * Handles the reply to the batting over-comparison request for BattingInsightFragment. An error
 * hides the card. Otherwise the reply is parsed into an OverComparisonModel stored on the
 * fragment, which then fills the title and axis labels, sets up the filter, shows or hides the
 * filter icon by innings, and lists the statements. Every later step reads the model back through
 * getOverComparisonModel, so the setter must run before them.
 */
package app.insights.ui

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.OverComparisonModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class OverComparisonCallback(private val fragment: BattingInsightFragment?) : CallbackAdapter() {
    /**
     * This method is called when response get from server
     */
    override fun onApiResponse(errorResp: ErrorResponse?, response: BaseResponse?) {

        // The constructor accepts a null fragment, but this !! throws on null; a reply for a
        // detached fragment is dropped before any requireView call.
        if(!fragment!!.isAdded)
            return

        if (errorResp != null) {
            Logger.d("err $errorResp")
            fragment?.requireView()?.findViewById<CardView>(R.id.cardOverComparision)!!.visibility = View.GONE;
            return
        }

        fragment.setGson(Gson())
        // With a null response the safe call yields null and the cast throws, since null is not a
        // JsonObject.
        val mJsonResponse = response?.data as JsonObject
        Logger.d("get_batting_overcomparision_insights $mJsonResponse")
        val overComparisonModel = fragment.getGson().fromJson<OverComparisonModel>(mJsonResponse.toString(), OverComparisonModel::class.java)
        fragment.setOverComparisonModel(overComparisonModel)
        fragment.requireView().findViewById<TextView>(R.id.tvOverComparisionTitle).text = fragment.getOverComparisonModel().graphConfig.name
        fragment.requireView().findViewById<TextView>(R.id.tvOverComparisionXaxis).text = fragment.getOverComparisonModel().graphConfig.xAxisText
        fragment.requireView().findViewById<VerticalTextView>(R.id.tvOverComparisionYaxis).text = fragment.getOverComparisonModel().graphConfig.yAxisText
        BattingInsightFragment.setupFilter(fragment)
        val inningField = fragment.getOverComparisonModel().matchInfo.inning
        // Only an innings value of exactly 1 hides the filter icon; null or any other value, such
        // as 2, shows it.
        if (inningField != null && inningField == 1) {
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterOverComparision).visibility = View.GONE
        } else
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterOverComparision).visibility = View.VISIBLE
        // With no statements, the list's visibility and adapter are left untouched.
        if (fragment.getOverComparisonModel().statement .size > 0) {
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementOverComparision).visibility = View.VISIBLE
            // Turning off nested scrolling makes the list move with the enclosing scrolling page
            // instead of scrolling on its own.
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementOverComparision).isNestedScrollingEnabled =false
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementOverComparision).layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
            // The adapter gets the activity, a row layout from the other R class, and the
            // statement list.
            val statementAdapterTob = HtmlTextAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_insights_statements, fragment.getOverComparisonModel().statement)
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementOverComparision).adapter = statementAdapterTob
        }


    }
}
