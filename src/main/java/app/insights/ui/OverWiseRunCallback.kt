/*
 * Handles the reply to the over-wise run comparison request for the live match screen. The
 * progress dialog is dismissed first on every reply. On error it hides the over comparison card.
 * On success it parses the data with Gson into an OverWiseRunComparision stored on the activity,
 * then loads the batting order details. Both paths end by calling requestFightingTotal("0").
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class OverWiseRunCallback(val activity: LiveMatchInsightsActivityKt, val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (err != null) {
            Logger.d("err $err")
            // Hiding the card means a failed request shows no empty comparison.
            val cardOverComparision = activity.findViewById<CardView>(R.id.cardOverComparision)
            cardOverComparision.visibility = View.GONE
            activity.requestFightingTotal("0")
            return
        }

        activity.gson = Gson()
        // The cast throws unless data is a JsonObject, and also when response is null.
        val jsonArray = response?.data as JsonObject
        Logger.d("get_over_wise_run_comparision ${jsonArray.toString()}")
        // The object is turned back into text because fromJson is given a JSON string here, not
        // the parsed tree.
        val dataResponse = activity.gson.fromJson(jsonArray.toString(), OverWiseRunComparision::class.java)
        activity.overWiseRunComparision = dataResponse
        activity.loadBattingOrderDetails()
        activity.requestFightingTotal("0")
    }
}
