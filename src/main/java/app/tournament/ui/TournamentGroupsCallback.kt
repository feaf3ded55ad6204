/*
 * Handles the API response that lists a tournament's groups and shows them in the knock-out
 * section of the mapping activity. On error the section is hidden, and for two specific codes an
 * alert shows the server's message, with the activity's positiveClickListener passed for its
 * buttons. On success the JSON array is parsed into activity.groups, skipping entries already
 * present. A non-empty result gets a new GroupSelectionAdapter on rvKnockOut, selects the
 * tvKnockOut tab, expands the list and shows the section. The progress dialog is hidden on both
 * the error and the success path.
 */
package app.tournament.ui

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt
import com.google.gson.JsonArray

import com.orhanobut.logger.Logger

import org.json.JSONArray
import org.json.JSONException

class TournamentGroupsCallback(private val activity: MapRoundsGroupsActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.hideProgressDialog(activity.dialog)
            val groups = activity.findViewById<LinearLayout>(R.id.layKnockOut)
            groups.visibility = View.GONE
            // These error codes carry a message that is shown to the user
            if (errorResponse.code == 23011 || errorResponse.code == 23044) {
                            // The alert uses the groups title and the server-supplied message as
                            // its body, with OK and cancel labels.
                            AppUtils.showAlertDialog(
                                activity,
                                activity.getString(com.norvirex.fcl.R.string.groups),
                                errorResponse.message, "",
                                activity.getString(com.norvirex.fcl.R.string.btn_ok),
                                activity.getString(com.norvirex.fcl.R.string.btn_cancel), "",
                                false, activity.positiveClickListener, true
                            )
                        }
            return
        }
        // Expects a non-null response with JsonArray data; anything else throws before the dialog
        // is hidden.
        val data = response!!.data as JsonArray
        Logger.d("getTournamentGroups $data")

        // Cleared before the try, so the list is emptied even when parsing then fails on the first
        // element.
        activity.groups.clear()
        try {
            val stringifyResponse = data.toString()
            val responseArr = JSONArray(stringifyResponse)
            for (i in 0 until responseArr.length()) {
                // optJSONObject yields null for an element that is not an object, and that null is
                // passed to GroupsModelKt as is.
                val jsonObject = responseArr.optJSONObject(i)
                val group = GroupsModelKt(jsonObject)
                // Duplicates are judged by GroupsModelKt's equals, so what counts as the same
                // group depends on that class.
                if (!activity.groups.contains(group)) {
                    activity.groups.add(group)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // With no groups, the current adapter is told the list is empty and dropped, and the section
        // is hidden.
        if (activity.groups.size > 0) {
            // A new adapter is built on every non-empty response, over the activity.groups list
            // that was just refilled.
            activity.groupAdapter =
                GroupSelectionAdapter(
                    com.norvirex.fcl.R.layout.raw_add_rounds,
                    activity.groups, activity, true, false
                )

            val rvKnockOut = activity.findViewById<RecyclerView>(R.id.rvKnockOut)
            rvKnockOut.adapter = activity.groupAdapter
            val theTextView = activity.findViewById<TextView>(R.id.tvKnockOut)
            activity.selectTab(theTextView)
            val theRecyclerView = activity.findViewById<RecyclerView>(R.id.rvKnockOut)
            activity.expandView(theRecyclerView)
            val groups = activity.findViewById<LinearLayout>(R.id.layKnockOut)
            groups.visibility = View.VISIBLE
        } else {
            activity.findViewById<RecyclerView>(R.id.rvKnockOut).adapter?.notifyDataSetChanged()
            activity.groupAdapter = null
            activity.findViewById<LinearLayout>(R.id.layKnockOut).visibility = View.GONE
        }
        // Reached after both the populated and the empty outcome, including when a JSONException
        // cut parsing short.
        AppUtils.hideProgressDialog(activity.dialog)
    }
}
