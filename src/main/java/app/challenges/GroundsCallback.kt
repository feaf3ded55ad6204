/*
 * Receives the grounds list for the arrange-match activity and dismisses the given dialog. On
 * success it replaces activity.filterModels with one unselected FilterModel per entry, then asks
 * the activity to show the results. Errors end in a toast and leave the list untouched.
 */
package app.challenges

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.team.ArrangeMatchActivityKt
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import org.json.JSONException

class GroundsCallback(val activity: ArrangeMatchActivityKt, val dialog: Dialog) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(dialog)

        if (error != null) {
            Logger.log("err $error")
            AppUtils.showToast(activity, error.message, 1, false)
            return
        }

        try {
            val jsonArray = response!!.jsonArray
            Logger.logWithTag("", "getGroundsByCity: $jsonArray")
            // Clearing first means an empty array leaves no old grounds behind.
            activity.filterModels.clear()

            val count = jsonArray.length()
            for (i in 0 until count) {
                // Missing keys become "", e.g. {"id":"7"} gives FilterModel("7", "", false). A
                // non-object entry throws, which skips showFilteredResults and leaves the list
                // partly filled.
                val id = jsonArray.getJSONObject(i).optString("id")
                val groundName = jsonArray.getJSONObject(i).optString("name")
                activity.filterModels.add(FilterModel(id, groundName, false))

            }

            activity.showFilteredResults()


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
