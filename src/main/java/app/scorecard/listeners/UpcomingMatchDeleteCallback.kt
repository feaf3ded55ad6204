/*
 * Handles the server reply to deleting an upcoming match. It first dismisses the dialog it was
 * given. On an error it shows the error message. On success it shows the server's message, starts
 * the association main screen on a cleared task, and marks a refresh as needed.
 */
package app.scorecard.listeners

import android.app.Dialog
import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.norvirex.tournament.AssociationMainActivity
import app.logging.Logger
import org.json.JSONException
import org.json.JSONObject

class UpcomingMatchDeleteCallback(private val activity: UpcomingMatchInfoActivityKt, private val dialog: Dialog?) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // Runs before either branch so the dialog closes on errors too; the dialog may be null.
        AppUtils.dismissDialog(dialog)
        if (error != null) {
            Logger.debug("err $error")
            AppUtils.showMessage(activity, error.message, 1, false)
            return
        }

        try {
            val data = response!!.data
            // The data is parsed again from its string form. Text that is not a JSON object ends
            // in the catch below, and then no message is shown and no navigation happens.
            val jsonObject = JSONObject(data.toString())
            Logger.debug("deleteMatch $jsonObject")
            // optString does not throw when the message key is missing.
            AppUtils.showMessage(activity, jsonObject.optString("message"), 2, false)
            // Constant comparison: always opens AssociationMainActivity
            val intent = if ("1" == "0") {
                Intent(activity, NewsFeedActivity::class.java)
            } else {
                Intent(activity, AssociationMainActivity::class.java)
            }
            // NEW_TASK together with CLEAR_TASK empties the current task, so pressing back does
            // not return to the deleted match.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            AppUtils.setNeedsRefresh(activity, true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
