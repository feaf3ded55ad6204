/*
 * Handles the API reply that lists reasons for going pro. It turns each entry of the "reasons"
 * array into an unchecked FilterModel. When there is at least one entry, it opens FilterDialog
 * with the reply's header title and description and the activity's orderId. API errors appear as a
 * toast, while JSON problems are only printed.
 */
package app.insights.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.norvirex.android.util.AppUtils
import app.scorecard.listeners.FilterDialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.model.FilterModel
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ProReasonsCallback(
    private val activity: GoProActivityKt,
    private val dialog: Dialog
) : CallbackAdapter() {
    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        // The progress dialog is closed before any branch, so every outcome removes it.
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity, errorResponse.message, Toast.LENGTH_LONG, false)
        } else {
            try {
                // A null baseResponse or null data becomes the string "null", which JSONObject
                // rejects with a JSONException caught below.
                val response = JSONObject(baseResponse?.data.toString())
                Logger.d("getProReasons $response")
                val jsonArray: JSONArray? = response.optJSONArray("reasons")
                val reasons = ArrayList<FilterModel>()
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i: Int in 0 until jsonArray.length()) {
                        val filter = FilterModel().apply {
                            // Each reason's "value" becomes the id and its "title" the displayed
                            // name; optString does not throw when a key is absent.
                            this.id = jsonArray.optJSONObject(i).optString("value")
                            this.name = jsonArray.optJSONObject(i).optString("title")
                            this.isCheck = false
                        }

                        reasons.add(filter)
                    }
                }
                // An empty or missing array shows nothing and gives no message.
                if (reasons.size > 0) {
                    val filterDialog = FilterDialog.newInstance()
                    filterDialog.setStyle(
                        DialogFragment.STYLE_NO_TITLE,
                        0
                    )
                    val bundle = Bundle()
                    bundle.putString("dialog_title", response.optString("header_title"))
                    bundle.putString("dialog_msg", response.optString("header_description"))
                    bundle.putString("filterType", "")
                    // The activity's orderId is passed under the "match_id" argument key.
                    bundle.putInt("match_id", activity.orderId)
                    bundle.putParcelableArrayList("filter_data_list", reasons)
                    filterDialog.arguments = bundle
                    filterDialog.isCancelable = true
                    val fm = activity.supportFragmentManager
                    filterDialog.show(fm, "fragment_alert")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

    }

}
