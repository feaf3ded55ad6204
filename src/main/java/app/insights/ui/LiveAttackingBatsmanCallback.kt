/*
 * Handles the attacking-batsman API response for the live match insights screen. The progress
 * dialog is dismissed first on both paths. A failure hides the attacking batsman card. A success
 * parses the payload into a TopThreeBatsman, stores it on the activity and moves on to loading
 * best bowlers.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.logging.Logger
import androidx.cardview.widget.CardView

class LiveAttackingBatsmanCallback(private val activity: LiveMatchInsightsActivityKt, private val dialog: Dialog?) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)

        if (error != null) {
            Logger.log("err $error")
            val parentLayout: CardView = activity.findViewById(R.id.cardAttackingBatsman)
            parentLayout.visibility = View.GONE
        } else {
            activity.gson = Gson()
            val jsonObject = response?.data as JsonObject

            Logger.log("get_attacking_batsman $jsonObject")
            val inningListModel = activity.gson.fromJson(jsonObject.toString(), TopThreeBatsman::class.java)
            activity.topBatsmanTwo = inningListModel
            // Runs only on success, so an error response stops the chain here and best bowlers are
            // not loaded from this callback.
            activity.loadBestBowlers()
        }
    }
}
