/*
 * Handles the reply to the live suggested batting order request. The progress dialog is dismissed
 * first on every reply, and an error is only logged before returning. Otherwise the JSON data is
 * parsed into a SuggestedBattingOrder, stored on the activity, and the activity is asked to
 * refresh wicket takers.
 */
package app.insights.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class LiveSuggestedBattingOrderCallback(
    private val activity: LiveMatchInsightsActivityKt,
    private val progressDialog: Dialog
) : CallbackAdapter() {

    override fun onApiResponse(
        err: ErrorResponse?,
        response: BaseResponse?
    ) {
        AppUtils.dismissDialog(progressDialog)

        if (err != null) {
            Logger.d("err $err")
            return
        }

        // A fresh Gson is assigned to the activity before parsing, so the activity's gson field is
        // replaced on every reply that has no error.
        activity.gson = Gson()

        val data = (response?.data as JsonObject).toString()
        Logger.d("get_live_suggested_batting_order_insights $data")

        val suggestedBattingOrder =
            activity.gson.fromJson(data, SuggestedBattingOrder::class.java)

        activity.suggestedBattingOrder2 = suggestedBattingOrder

        activity.invokeRefreshWicketTakers()
    }
}
