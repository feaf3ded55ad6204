package app.insights.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

/**
 * The upcoming match's detail: fills the match header, then loads the sections shown at the top
 * (toss insights and the suggested batting order); the others load as they are scrolled to.
 */
class UpcomingMatchDetailCallback(
    private val activity: UpcomingMatchInsightsActivityKt,
    private val dialog: Dialog?
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgressDialog(dialog)
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showMessage(activity, error.message, 1, false)
            return
        }
        activity.gson = Gson()
        val response = baseResponse?.data as JsonObject
        Logger.d("get_upcoming_match_detail $response")
        activity.upcomingMatchDetail = activity.gson.fromJson(response.toString(), UpcomingMatchDetail::class.java)
        activity.runBindMatchHeader()
        activity.runLoadTossInsights()
        activity.runLoadSuggestedBattingOrder()
    }
}
