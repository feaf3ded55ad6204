/*
 * Handles the officials-list response. On an error, it hides the progress dialog and shows the
 * error message as the fragment's empty state. On success, it replaces the fragment's officials
 * list with one MatchOfficials per returned entry and calls refreshOfficialsList. Unlike
 * OfficialSetCallback, it clears the list first, so a reload does not keep earlier entries.
 */
package app.tournament.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MatchOfficials
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * Loads the tournament officials into the fragment's list.
 */
class OfficialsLoadCallback(
    private val officialsFragment: OfficialsFragment,
    private val progressDialog: Dialog
) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        if (errorResponse != null) {
            AppUtils.hideProgressDialog(progressDialog)
            Logger.log("err $errorResponse")
            officialsFragment.showEmptyState(true, errorResponse.getMessage())
            return
        }
        AppUtils.hideProgressDialog(progressDialog)
        val jsonArray = baseResponse!!.jsonArray

        Logger.log("getTournamentOfficials " + baseResponse.jsonArray.toString())
        try {
            officialsFragment.officials.clear()
            // The array is parsed again from its string form into an org.json array. A
            // JSONException is only printed, which skips refreshOfficialsList and leaves the list
            // filled only up to the failing entry.
            val jsonData = JSONArray(jsonArray.toString())
            if (jsonData.length() > 0) {
                for (i in 0 until jsonData.length()) {
                    val model = MatchOfficials(jsonData.optJSONObject(i))
                    officialsFragment.officials.add(model)
                }
            }
            officialsFragment.refreshOfficialsList()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
