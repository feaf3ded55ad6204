/*
 * API callback that dismisses the progress dialog first. On success it rebuilds the activity's FAQ
 * list from the match_insights array and asks the activity to show it. On error it only logs, so
 * the list keeps its earlier contents.
 */
package app.insights.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoMatchInsightActivityKt
import com.norvirex.norvirex.model.FaqsQueAnsModel
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONObject

class GoMatchInsightsCallback(private val activity: GoMatchInsightActivityKt, private val progressDialog: Dialog?) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(this.progressDialog)

        if (error != null) {
            Logger.d("err " + error)
        } else {
            // The success path expects the response data to be a Gson JsonObject.
            val jsonObject = response?.data as JsonObject

            Logger.d("get_match_insights_faqs " + jsonObject)
            val jsonArray = jsonObject.getAsJsonArray("match_insights")
            // The list is cleared before filling, so a repeated response replaces the entries
            // rather than appending; an empty array leaves an empty list.
            activity.faqList.clear()
            for (i in 0 until jsonArray.size()) {
                // Each element is reparsed as an org.json object so that optString tolerates a
                // missing question or answer key.
                val faqJson = JSONObject(jsonArray.get(i).toString())
                val faqsQueAnsModel = FaqsQueAnsModel(faqJson.optString("question"), faqJson.optString("answer"))
                activity.faqList.add(faqsQueAnsModel)
            }
            activity.populateFaqList()
        }
    }
}
