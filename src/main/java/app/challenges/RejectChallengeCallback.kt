/*
 * Handles the reply to a reject-challenge request. The dialog passed in is dismissed first in
 * either case. On error the server message is shown. On success the Gson JsonObject data is turned
 * into a JSONObject to read its message. The row at the stored position is then removed from the
 * adapter, and the fragment updates its empty state.
 */
package app.challenges

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class RejectChallengeCallback(val fragment: PlayerMatchesFragment, val dialog: Dialog, val position: Int) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("rejectChallenge err $errorResponse")
            AppUtils.showMessage(fragment.activity, errorResponse.message, 1, false)
        } else {
            val data = baseResponse!!.data
            val objData = data as JsonObject
            Logger.d("rejectChallenge $objData")
            try {
                val jsonObject = JSONObject(objData.toString())
                AppUtils.showMessage(fragment.activity, jsonObject.optString("message"), 2, true)
                fragment.adapter!!.getData().removeAt(position)
                // The whole list is redrawn so later rows move up into the removed slot.
                fragment.adapter!!.notifyDataSetChanged()
                fragment.updateEmptyState()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
