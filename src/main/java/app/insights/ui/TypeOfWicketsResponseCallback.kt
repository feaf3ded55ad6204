/*
 * Web-service callback for a fragment's type-of-wickets card. While the fragment is still added,
 * it hides the card on error. Otherwise it parses the data into the fragment's typeOfWicketsModel,
 * sets the filter icon's visibility from the innings number and calls setupStatements. If there
 * are statements, it fills the statement list with an HtmlTextAdapter.
 */
package app.insights.ui

import com.norvirex.norvirex.insights.MatchBowlingInsightFragment
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TypeOfWicketsModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.logging.Logger

class TypeOfWicketsResponseCallback(val fragment: MatchBowlingInsightFragment) : CallbackAdapter() {

    /**
     * Handle response arrived form webservice.
     *
     * @param error    error response
     * @param response BaseResponse object
     */
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // A response that arrives after the fragment is detached is dropped before any view
        // lookup.
        if (!fragment.isAdded) {
            return
        }
        if (null != error) {
            Logger.debug("err $error")
            fragment.requireView().findViewById<CardView>(R.id.cardTypeOfWickets).visibility = View.GONE
        } else {
            fragment.gson = Gson()
            val jsonObject = response?.data as JsonObject
            Logger.debug("get_bowling_type_of_wickets_insights $jsonObject")
            fragment.typeOfWicketsModel =
                fragment.gson.fromJson(jsonObject.toString(), TypeOfWicketsModel::class.java)
            // Only innings 1 hides the filter icon; a null innings or any other number, such as 2,
            // shows it.
            if (fragment.typeOfWicketsModel.matchInfo.inning != null && fragment.typeOfWicketsModel.matchInfo.inning == 1) {
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfWickets).visibility = View.GONE
            } else {
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfWickets).visibility = View.VISIBLE
            }
            // Runs before the statement list is filled, whether or not there are statements.
            fragment.setupStatements()

            // With no statements, the list is left in whatever state the layout or an earlier
            // response gave it.
            if (fragment.typeOfWicketsModel.statement.isNotEmpty()) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementTypeOfWickets).visibility = View.VISIBLE
                // The list does not take part in nested scrolling with its parents.
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementTypeOfWickets).isNestedScrollingEnabled = false
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementTypeOfWickets).layoutManager =
                    LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false)
                val adapter = HtmlTextAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_insights_statements,
                    fragment.typeOfWicketsModel.statement
                )
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementTypeOfWickets).adapter = adapter
            }
        }
    }
}
