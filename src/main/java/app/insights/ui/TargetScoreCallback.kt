/*
 * Handles the reply to a target score request for LiveMatchInsightsActivityKt. The graph_config
 * object is parsed into a GraphConfig stored on the activity, and its name becomes the
 * tvTargetScore text.
 */
package app.insights.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.model.GraphConfig
import com.google.gson.Gson
import com.orhanobut.logger.Logger

class TargetScoreCallback(private val activity: LiveMatchInsightsActivityKt, private val dialog: Dialog?) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Dismissing before the error check closes the dialog, which may be null, on both success
        // and error.
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            return
        }

        // A new Gson is assigned to the activity on each successful reply before parsing.
        activity.gson = Gson()
        val response = baseResponse?.jsonObject
        Logger.d("get_target_score$response")

        // A reply without a JSON object leaves targetScoreConfig and the label as they were.
        if (response != null) {
            activity.targetScoreConfig = activity.gson.fromJson(response.optJSONObject("graph_config").toString(), GraphConfig::class.java)
            activity.findViewById<com.norvirex.android.view.TextView>(R.id.tvTargetScore).text = activity.targetScoreConfig.name
        }
    }
}
