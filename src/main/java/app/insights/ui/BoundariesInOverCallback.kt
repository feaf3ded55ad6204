/*
 * Handles the boundaries-in-an-over insights response for a bowling insight fragment. On error it
 * hides the whole card; on success it parses the JSON data into a BoundariesInOverModel, stores it
 * on the fragment, shows or hides the filter icon by inning, has the fragment bind its statements,
 * then lists those statements in a vertical RecyclerView through HtmlTextAdapter.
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
import com.norvirex.norvirex.model.BoundariesInOverModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class BoundariesInOverCallback (
    private val fragment: MatchBowlingInsightFragment
    ) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        // Every later step calls requireView, which throws once the fragment is detached, so a
        // late response is dropped here.
        if (!fragment.isAdded) {
            return
        }

        if (errorResponse != null) {
            Logger.d("err $errorResponse")

            val card = fragment.requireView().findViewById<CardView>(R.id.cardBoundariesInOver)
            card.visibility = View.GONE
            return
        }
        fragment.gson = Gson()
        // The cast throws if data is null or not a JsonObject.
        val jsonObject = baseResponse?.data as JsonObject
        Logger.d("get_boundaries_in_an_over_insights $jsonObject")

        val boundariesInOverModel =
            fragment.gson.fromJson(jsonObject.toString(),BoundariesInOverModel::class.java)
        fragment.boundariesInOverModel = boundariesInOverModel

        // The filter is hidden only for the first inning
        val inning = fragment.insights.matchInfo.inning
        // A missing inning counts as not first, so the filter shows: inning 2 or null shows it, 1
        // hides it.
        if (inning == null || inning.toInt() != 1) {
            val ivFilter = fragment.requireView()
                .findViewById<SquaredImageView>(R.id.ivFilterBoundariesInOver)
            ivFilter.visibility = View.VISIBLE
        } else {
            val ivFilter = fragment.requireView()
                .findViewById<SquaredImageView>(R.id.ivFilterBoundariesInOver)
            ivFilter.visibility = View.GONE
        }

        fragment.bindBoundariesStatements()

        // With an empty statement list the RecyclerView keeps its current visibility and adapter.
        if (fragment.insights.statement.size > 0) {
            val statementRecycle = fragment.requireView()
                .findViewById<RecyclerView>(R.id.recycleStatementBoundariesInOver)

            statementRecycle.visibility = View.VISIBLE
            // Nested scrolling is turned off so the list moves with its scrolling parent.
            fragment.requireView().findViewById<RecyclerView>(
                R.id.recycleStatementBoundariesInOver
            ).isNestedScrollingEnabled = false

            val linearLayoutManager = LinearLayoutManager(
                fragment.activity,
                RecyclerView.VERTICAL,
                false
            )

            fragment.requireView().findViewById<RecyclerView>(
                R.id.recycleStatementBoundariesInOver
            ).layoutManager = linearLayoutManager

            val statementsAdapter = HtmlTextAdapter(
                fragment.activity,
                com.norvirex.fcl.R.layout.raw_insights_statements,
                fragment.insights.statement
            )

            fragment.requireView().findViewById<RecyclerView>(
                R.id.recycleStatementBoundariesInOver
            ).adapter = statementsAdapter

        }

    }
}
