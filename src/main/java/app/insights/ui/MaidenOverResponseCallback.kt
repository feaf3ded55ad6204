/*
 * Handles the server response for the maiden-over-in-inning insight of a batting insight fragment,
 * writing into the fragment's fields and views. An error hides the whole maiden over card. A
 * success parses the JSON data into the fragment's model and asks the fragment to refresh. It then
 * shows the filter icon except for inning 1, and either builds or hides the statement list.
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
import com.norvirex.norvirex.model.MaidenOverInInningModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class MaidenOverResponseCallback(val fragment: BattingInsightFragment) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Responses that arrive once the fragment is no longer added are dropped before any view
        // is touched.
        if (!fragment.isAdded)
            return

        if (errorResponse != null) {
            Logger.e("err $errorResponse")
            fragment.requireView().findViewById<CardView>(R.id.cardMaidenOver).visibility = View.GONE
        } else {
            // A fresh Gson instance is stored on the fragment on every successful response.
            fragment.gson = Gson()
            // The cast assumes data is a JSON object; it is turned back into a string so Gson can
            // map it onto the model.
            val data = baseResponse?.data as JsonObject
            Logger.e("get_maiden_over_in_inning_insights $data")
            fragment.maidenOverInInning =
                fragment.gson.fromJson(data.toString(), MaidenOverInInningModel::class.java)
            fragment.refreshMaidenOver()
            // A null inning is treated like any inning other than 1, so the filter icon stays
            // visible.
            val inning = fragment.maidenOverInInning.matchInfo.inning
            if (inning != null && inning == 1) {
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterMaidenOver).visibility = View.GONE
            } else {
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterMaidenOver).visibility = View.VISIBLE
            }


            // An empty statement list hides the list. Nested
            // scrolling is off, so scrolling is left to the enclosing layout.
            if (fragment.maidenOverInInning.statement.size > 0) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementMaidenOver).visibility = View.VISIBLE
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementMaidenOver).isNestedScrollingEnabled = false
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementMaidenOver).layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
                // Each statement is bound with the raw_insights_statements row layout.
                var statementAdapter = HtmlTextAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_insights_statements,
                    fragment.maidenOverInInning.statement
                )
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementMaidenOver).adapter = statementAdapter
            } else {
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementMaidenOver).visibility = View.GONE
            }
        }
    }
}
