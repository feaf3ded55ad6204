/*
 * Handles the reply to the top-three-batsman request for the live match insights activity. The
 * dialog is dismissed first in both cases. On an error the best-batsman card is hidden. Otherwise
 * the response data is parsed into a TopThreeBatsman, stored on the activity, and
 * refreshTargetScore is called.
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
import com.norvirex.norvirex.insights.refreshTargetScore
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

 internal class LiveTopThreeBatsmanCallback(
        private val activity:LiveMatchInsightsActivityKt?,
        private val dialog: Dialog?) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            (activity!!.findCachedViewById(R.id.cardBestBatsman) as CardView).visibility = View.GONE
        } else {
            activity!!.gson = Gson()
            // The non-null cast needs data to be a JsonObject; if baseResponse or its data is
            // null, the cast throws.
            val jsonObject = baseResponse?.data as JsonObject
            Logger.d("get_top_three_batsman " + jsonObject.toString())
            // The JSON text is parsed again through the activity's Gson, and the result replaces
            // firstTopBatsman.
            activity.firstTopBatsman = activity.gson.fromJson(jsonObject.toString(), TopThreeBatsman::class.java)
            refreshTargetScore(activity)
        }
    }
}
