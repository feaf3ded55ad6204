/*
 * Handles the changes-log API reply for the edit-scorecard notification screen. It hides the
 * progress dialog, then either closes the screen on error or fills the note text and the changes
 * list from the reply. Entries are appended to the screen's changeLogs, so entries already there
 * are kept.
 */
package app.scorecard.edit

import android.app.Dialog
import android.text.Html
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.StatesModel
import com.norvirex.norvirex.scorecardedit.EditMatchScorecardNotification
import com.google.gson.JsonObject

import app.award.listeners.StatesAdapter
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

class ChangesLogCallback(private val notification: EditMatchScorecardNotification, private val progressHolder: Ref.ObjectRef<Dialog?>) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, body: BaseResponse?) {
        // The dialog is read from the holder at reply time and hidden before the error check, so
        // it closes on both outcomes.
        AppUtils.hideDialog(progressHolder.element)
        if (error != null) {
            Logger.d("err $error")
            notification.finish()
            return
        }

        val changesData = body!!.data as JsonObject
        Logger.d("get_changes_log_data $changesData")

        try {

            // The Gson object is re-parsed as org.json through its string form; a missing message
            // gives an empty note.
            val jsonObject = JSONObject(changesData.toString())
            notification.findViewById<TextView>(R.id.tvNote).text = Html.fromHtml(jsonObject.optString("message"))
            val json = jsonObject.optJSONArray("change")
            if (json != null && json.length() > 0) {

                for (i in 0 until json.length()) {
                    val model = StatesModel()
                    model.title = json.getJSONObject(i).optString("title")
                    model.value = json.getJSONObject(i).optString("detail")
                    notification.changeLogs.add(model)
                }


                // The adapter is attached only when the change array has entries; a JSONException
                // from a non-object element skips this step, while the note and any entries
                // already added stay.
                val adapter = StatesAdapter(notification, com.norvirex.fcl.R.layout.raw_post_match_edit_change, notification.changeLogs)
                notification.findViewById<RecyclerView>(R.id.recycleChanges).adapter = adapter

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
