/*
 * Handles the fighting-total API reply for the live match insights screen. It dismisses the
 * progress dialog first. On error it hides the fighting-total card; otherwise it parses the data
 * object into a FightingTotal, stores it on the activity and loads the bowlers-to-attack section.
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
import com.norvirex.norvirex.model.FightingTotal
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class LiveFightingTotalCallback(
    private val activity: LiveMatchInsightsActivityKt,
    private val progressDialog: Dialog?
) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(progressDialog)

        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            activity.findViewById<CardView>(R.id.cardFightingTotal).visibility = View.GONE
            return
        }

        activity.gson = Gson()

        // A null baseResponse, or data that is not a JsonObject, makes this cast throw.
        val jsonObj = baseResponse?.data as JsonObject
        Logger.d("get_fighting_total_insights " + jsonObj.toString())

        val table = activity.gson.fromJson(
            jsonObj.toString(),
            FightingTotal::class.java
        )

        activity.fightingTotal = table
        // Called only after fightingTotal has been assigned above.
        LiveMatchInsightsActivityKt.loadBowlersToAttack(activity)
    }
}
