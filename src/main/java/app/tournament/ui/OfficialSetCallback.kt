/*
 * Handles the reply to setting officials by appending each returned MatchOfficials to the
 * fragment's officials list, without clearing the list first. The progress dialog is hidden before
 * anything else, so it closes on error and on success alike. On error only a toast is shown.
 */
package app.tournament.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MatchOfficials
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import org.json.JSONException

/**
 * Adds the newly set officials to the fragment's list.
 */
class OfficialSetCallback(
    private val officialsFragment: OfficialsFragment,
    private val progressDialog: Dialog
) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        AppUtils.hideProgressDialog(progressDialog)

        if (errorResponse != null) {
            Logger.log("err $errorResponse")
            AppUtils.showToast(
                officialsFragment.activity,
                errorResponse.getMessage(),
                1,
                false
            )
            return
        }
        
        val jsonArray = baseResponse?.jsonArray
        Logger.log("JSON SET OFFICIAL $jsonArray")
        try {
            // A null or empty array adds nothing but still reaches the adapter refresh below.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val model = MatchOfficials(jsonArray.optJSONObject(i))
                    officialsFragment.officials.add(model)
                }
            }
            // With no adapter yet, the fragment builds the list through refreshOfficialsList;
            // otherwise the existing adapter is told that its data changed.
            if (officialsFragment.adapter == null) {
                officialsFragment.refreshOfficialsList()
            } else {
                officialsFragment.adapter?.notifyDataSetChanged()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
