/*
 * Handles the API reply for the attacking-batsman card on the upcoming-match insights screen. The
 * progress dialog is dismissed first on every reply. An error hides the card. Success parses the
 * data object into a TopThreeBatsman, stores it on the activity and asks the activity to render
 * it.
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
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class AttackingBatsmanCallback(private val insightsActivity: UpcomingMatchInsightsActivityKt, private val progressDialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, jsonResponse: BaseResponse?) {
        AppUtils.hideProgress(progressDialog)
        if (error != null) {
            Logger.d("err " + error)

            val layout = insightsActivity.findViewById<CardView>(R.id.cardAttackingBatsman)
            // The card is hidden rather than left empty, and the non-null assertion throws if the
            // layout has no cardAttackingBatsman view.
            layout!!.visibility = View.GONE
        } else {
            insightsActivity.gson = Gson()
            // A null response or a data field that is not a JSON object makes this cast throw.
            val jsonObject = jsonResponse?.data as JsonObject
            Logger.d("get_attacking_batsman " + jsonObject.toString())
            val batsman = insightsActivity.gson.fromJson(jsonObject.toString(), TopThreeBatsman::class.java)
            insightsActivity.attackingBatsman = batsman
            UpcomingMatchInsightsActivityKt.runLoadAttackingBatsman(insightsActivity)
        }
    }
}
