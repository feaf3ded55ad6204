/*
 * Takes the insights FAQs reply. It closes the dialog that the caller stored in the shared Ref
 * holder. On error it logs the error and shows a toast. On success it rebuilds the activity's two
 * lists from the "match_insights" and "pro_insights" arrays, then calls setAdapters.
 */
package app.insights.ui

import android.app.Dialog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.InsightsFaqsActivity
import com.norvirex.norvirex.model.FaqsQueAnsModel
import com.orhanobut.logger.Logger
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * The insights FAQs: the match insights questions and the pro questions replace the screen's two
 * lists, which then get their adapters.
 */
class InsightsFaqsCallback(
    private val activity: InsightsFaqsActivity,
    private val dialogHolder: Ref.ObjectRef<Dialog>
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The dialog closes before the error check, so it is dismissed on every outcome.
        AppUtils.dismissDialog(dialogHolder.element)
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showToast(activity, error.message, 1, false)
            return
        }
        // A null response, or data that is not a JsonObject, returns quietly, leaving the old
        // lists and adapters untouched.
        val data = response?.data as? JsonObject ?: return
        Logger.d("get_match_insights_faqs $data")
        fill(activity.matchFaqs, data.getAsJsonArray("match_insights"))
        fill(activity.proFaqs, data.getAsJsonArray("pro_insights"))
        activity.setAdapters()
    }

    private fun fill(list: ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity>, items: JsonArray?) {
        // The list is cleared first, so a missing array leaves it empty rather than stale.
        list.clear()
        if (items == null) {
            return
        }
        for (i in 0 until items.size()) {
            // Each element is re-parsed as an org.json object, which throws if the element is not
            // an object. optString keeps a missing question or answer from throwing.
            val item = JSONObject(items.get(i).toString())
            list.add(FaqsQueAnsModel(item.optString("question"), item.optString("answer")))
        }
    }
}
