/*
 * Handles the best-partnership API response for BattingInsightFragment. On error it hides the
 * partnership card. Otherwise it parses the payload into the fragment's bestPartnershipModel,
 * shows or hides the filter icon by innings, asks the fragment to bind the data and fills the
 * statements list. The fragment owns the gson and model fields that this callback writes.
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
import com.norvirex.norvirex.model.BestPartnershipModel
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.orhanobut.logger.Logger

class BestPartnershipCallback(private val fragment: BattingInsightFragment) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // The reply can arrive after the fragment is detached, when requireView() would throw, so
        // it is dropped.
        if (!fragment.isAdded) {
            return
        }
        if (error != null) {
            Logger.d("err " + error)
            val cardViewErr = fragment.requireView().findViewById<CardView>(R.id.cardBestPartnership)
            cardViewErr.setVisibility(View.GONE)
        } else {
            fragment.gson = Gson()
            // The cast needs data to be a JsonObject; a null response or another element type
            // throws here.
            val jsonObject = baseResponse?.data as JsonObject
            Logger.d("get_best_partnership_in_inning_insights " + jsonObject.toString())
            // The object is turned back into a string and parsed again by Gson into the model
            // class.
            val bestPartnershipModel = fragment.gson.fromJson(jsonObject.toString(), BestPartnershipModel::class.java)
            fragment.bestPartnershipModel = bestPartnershipModel
            // The innings filter is only offered after the first innings
            if (fragment.bestPartnershipModel.matchInfo.inning == 1) {
                val imgFilter = fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterBestPartnership)
                imgFilter.setVisibility(View.GONE)
            } else {
                val imgFilter = fragment.requireView().findViewById<SquaredImageView>(R.id.ivFilterBestPartnership)
                imgFilter.setVisibility(View.VISIBLE)
            }
            // The model is stored before this call, so the fragment binds the new response.
            fragment.bindBestPartnershipData()
            // An empty statement list leaves the list view's visibility and adapter as they were.
            if (fragment.bestPartnershipModel.statement.size > 0) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementPartnerShip).setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementPartnerShip).setNestedScrollingEnabled(false)
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementPartnerShip).setLayoutManager(LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false))
                val htmlTextAdapter = HtmlTextAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_insights_statements, fragment.bestPartnershipModel.statement)
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleStatementPartnerShip).setAdapter(htmlTextAdapter)
            }
        }
    }
}
