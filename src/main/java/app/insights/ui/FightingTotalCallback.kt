/*
 * Handles the fighting-total insights response for the upcoming-match activity. It dismisses the
 * progress dialog first on every path, hides the fighting-total card on error, and otherwise
 * parses the JSON data into a FightingTotal, stores it on the activity and only then calls
 * runAfterFightingTotal, so that step sees the new model.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.FightingTotal
import com.norvirex.android.util.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class FightingTotalCallback (
    private val activity: UpcomingMatchInsightsActivityKt,
    private val progressDialog: Dialog
    ) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {

        AppUtils.dismissDialog(progressDialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            val card = activity.findViewById<CardView>(R.id.cardFightingTotal)
            card.visibility = View.GONE
            return
        }
        activity.gson = Gson()
        // The cast throws if data is null or not a JsonObject, after the dialog has already been
        // dismissed.
        val jsonObject = baseResponse?.data as JsonObject

        Logger.d("get_fighting_total_insights $jsonObject")
        val fightingTotal = activity.gson.fromJson(
            jsonObject.toString(),
            FightingTotal::class.java
        )

        activity.fightingTotal = fightingTotal
        activity.runAfterFightingTotal()
    }

}
