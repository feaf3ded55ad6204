/*
 * Handles the reply to the best-five-over bowling insight request for a
 * MatchBowlingInsightFragment. An error hides the best-five-over card. A success parses the data
 * object into a BestFiveOverModel on the fragment, then runs the fragment's bindViews and fills
 * the statements list when there are any. The fragment's gson and bestFiveOverModel are written
 * here, before bindViews runs.
 */
package app.insights.ui

import com.norvirex.norvirex.insights.MatchBowlingInsightFragment
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BestFiveOverModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class BowlingBestFiveOverCallback(private val fragment: MatchBowlingInsightFragment) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, jsonResponse: BaseResponse?) {
        // A reply can arrive after the fragment was removed, when requireView would throw, so the
        // callback stops there.
        if (!fragment.isAdded) {
            return
        }
        if (error != null) {
            Logger.d("err " + error)
            val layout = fragment.requireView().findViewById<CardView>(R.id.cardBestFiveOver)
            layout!!.visibility = View.GONE
        } else {
            fragment.gson = Gson()
            // The success branch needs data to be a JsonObject; a null jsonResponse, null data or
            // any other type makes this cast throw.
            val jsonObject = jsonResponse?.data as JsonObject
            Logger.d("get_bowling_best_five_over_insights " + jsonObject.toString())
            fragment.bestFiveOverModel = fragment.gson.fromJson<BestFiveOverModel>(jsonObject.toString(), BestFiveOverModel::class.java)
            // Called only after the parsed model is stored on the fragment.
            MatchBowlingInsightFragment.bindViews(fragment)

            // With no statements the list keeps whatever visibility the layout gave it; it is not
            // hidden.
            if (fragment.bestFiveOverModel.statement.size > 0) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementBestFiveOver).visibility = View.VISIBLE
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementBestFiveOver).setNestedScrollingEnabled(false)
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementBestFiveOver).setLayoutManager(LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false))
                val statementsAdapter = HtmlTextAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_insights_statements, fragment.bestFiveOverModel.statement)
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementBestFiveOver).setAdapter(statementsAdapter)
            }
        }
    }
}
