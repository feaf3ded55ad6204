/*
 * Turns the best-five-over insights API reply into the batting insight fragment's UI. It acts only
 * while the fragment is added. An error hides the whole best-five-over card. A successful reply is
 * parsed into a BestFiveOverModel stored on the fragment, and the fragment then draws its graph
 * from that model. The statement list is bound to an HtmlTextAdapter when statements exist.
 */
package app.insights.ui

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

class BestFiveOverCallback(private val fragment: BattingInsightFragment) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // A reply that arrives after the fragment has left its activity is dropped, and no view is
        // touched.
        if (fragment.isAdded) {
            if (errorResponse != null) {
                Logger.d("err $errorResponse")
                // On error the card is hidden and bestFiveOverModel keeps its previous value.
                fragment.requireView().findViewById<CardView>(R.id.cardBestFiveOver).visibility =
                    View.GONE
                return
            }
            fragment.gson = Gson()
            // Precondition: a success reply must carry non-null data that is a JsonObject, or this
            // cast throws.
            var jsonResponse = baseResponse?.data as JsonObject
            Logger.d("get_best_five_over_insights $jsonResponse")
            // The model is stored on the fragment before drawGraph is called, so the graph call
            // comes after this response's data is in place.
            fragment.bestFiveOverModel = fragment.gson.fromJson(
                jsonResponse.toString(),
                BestFiveOverModel::class.java
            )

            // With empty graph data the graph is not drawn, but the card stays visible.
            if (fragment.bestFiveOverModel.graphData.size > 0) {
                fragment.drawGraph()
            }
            // The statement list is shown only when there is at least one statement. Otherwise its
            // visibility stays as the layout or an earlier call left it.
            if (fragment.bestFiveOverModel.statement.size > 0) {
                fragment.requireView()
                    .findViewById<RecyclerView>(R.id.recycleStatementBestFiveOver).visibility =
                    View.VISIBLE

                // Turning off nested scrolling lets the surrounding scroll container scroll the
                // statements together with the rest of the page.
                fragment.requireView()
                    .findViewById<RecyclerView>(R.id.recycleStatementBestFiveOver).isNestedScrollingEnabled =
                    false
                fragment.requireView()
                    .findViewById<RecyclerView>(R.id.recycleStatementBestFiveOver).layoutManager =
                    LinearLayoutManager(
                        fragment.activity,
                        LinearLayoutManager.VERTICAL, false
                    )
                val adapter = HtmlTextAdapter(
                    fragment.activity,
                    com.norvirex.fcl.R.layout.raw_insights_statements,
                    fragment.bestFiveOverModel.statement
                )
                fragment.requireView()
                    .findViewById<RecyclerView>(R.id.recycleStatementBestFiveOver).adapter =
                    adapter
            }

        }
    }
}
