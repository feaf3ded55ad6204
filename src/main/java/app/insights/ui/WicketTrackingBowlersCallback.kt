/*
 * Handles the API reply for wicket-taking bowlers on LiveMatchInsightsActivityKt. The progress
 * dialog is closed first in both cases. On error, the wicket-taking bowlers card is hidden.
 * Otherwise, the JSON data is parsed into a TopThreeBatsman, stored on the activity as
 * secondTopBatsman, and then refreshFightingTotal is called.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils

class WicketTrackingBowlersCallback(private val liveMatchActivity: LiveMatchInsightsActivityKt, private val progressDialog: Dialog) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The dialog is dismissed before branching, so it closes on both error and success.
        AppUtils.dismissProgressDialog(progressDialog)
        if (error != null) {
            com.orhanobut.logger.Logger.d("err $error")
            val cardWicketTackingBowlers =
                    liveMatchActivity.findViewById<CardView>(R.id.cardWicketTackingBowlers)
            cardWicketTackingBowlers.visibility = View.GONE
        } else {
            // A new Gson instance is stored on the activity before it is used to parse.
            liveMatchActivity.gson = Gson()

            // The cast throws if response is null or its data is not a JsonObject.
            val jsonObject = response?.data as JsonObject
            com.orhanobut.logger.Logger.d("get_wicket_tacking_bowlers " + jsonObject.toString())
            liveMatchActivity.secondTopBatsman = liveMatchActivity.gson.fromJson(jsonObject.toString(), TopThreeBatsman::class.java)

            // The refresh is reached only on success, after secondTopBatsman has been replaced.
            liveMatchActivity.refreshFightingTotal()

        }
    }
}
