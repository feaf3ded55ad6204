/*
 * Finishes a cancel-challenge call for PlayerMatchesFragment. It always dismisses the passed
 * dialog and shows any error as a toast. On success it shows the server's message, removes the row
 * at the given position and refreshes the empty state.
 */
package app.challenges

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject
import app.logging.Logger
import com.norvirex.android.util.AppUtils

class CancelChallengeCallback(val fragment: PlayerMatchesFragment, val dialog: Dialog, val position: Int) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(dialog)

        if (error != null) {
            Logger.log("cancelChallenge err $error")
            AppUtils.showToast(fragment.activity, error.message, 1, false)
            return
        }

        val data = response!!.data as JsonObject
        Logger.log("cancelChallenge $data")

        try {
            // The Gson JsonObject is parsed again through its string form into an org.json object,
            // so optString can read "message" and gets "" when it is absent.
            val jsonObject = JSONObject(data.toString())
            AppUtils.showToast(fragment.activity, jsonObject.optString("message"), 2, true)

            // position must still point at the same row as when the request was made, because the
            // removal is by index.
            fragment.adapter!!.getData().removeAt(position)
            fragment.adapter!!.notifyDataSetChanged()

            fragment.updateEmptyState()


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
