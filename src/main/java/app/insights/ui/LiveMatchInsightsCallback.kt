/*
 * API callback that dismisses the progress dialog. On success it parses the response data into a
 * SuggestedBattingOrder stored on the activity and calls loadBestBatsmen with the activity. Errors
 * are only logged.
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

class LiveMatchInsightsCallback(private val activity: LiveMatchInsightsActivityKt, private val progressDialog: Dialog?) : CallbackAdapter() {

  override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
    AppUtils.dismissDialog(this.progressDialog)

    if (error != null) {
      Logger.d("err " + error)
    } else {
      activity.gson = Gson()
      val jsonObject = response?.data as JsonObject

      Logger.d("get_live_actual_batting_order_insights $jsonObject")
      // The Gson JsonObject is turned back into a string and parsed into the model; the activity's
      // gson instance is replaced on each successful response.
      activity.suggestedBattingOrder = activity.gson.fromJson(jsonObject.toString(), SuggestedBattingOrder::class.java)
      LiveMatchInsightsActivityKt.loadBestBatsmen(activity)
    }
  }
}
