/*
 * Handles the server reply to removing one official. It is built with the fragment, the progress
 * dialog to close and the list position of the removed entry. On error it shows the message and
 * leaves the list untouched. On success it removes that position from officials, refreshes the
 * adapter and shows the no-data empty state once the list is empty. The progress dialog is hidden
 * on both paths.
 */
package app.tournament.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.fcl.R
import app.logging.Logger
import com.norvirex.android.util.AppUtils

/**
 * Removes an official from the list after the server confirms the removal.
 */
class OfficialRemoveCallback(
    private val officialsFragment: OfficialsFragment,
    private val progressDialog: Dialog,
    private val position: Int
) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        if (errorResponse != null) {
            Logger.log("err $errorResponse")
            AppUtils.showToast(
                officialsFragment.activity,
                errorResponse.getMessage(),
                1,
                false
            )
            AppUtils.hideProgressDialog(progressDialog)
            return
        }
        Logger.log("removeOfficialFromTournament ${baseResponse?.jsonObject}")
        
        officialsFragment.adapter?.let {
            // The size check skips the removal when the list has shrunk to the stored position or
            // below it.
            if (officialsFragment.officials.size > position) {
                officialsFragment.officials.removeAt(position)
                officialsFragment.adapter!!.notifyDataSetChanged()
            }
        }
        
        if (officialsFragment.officials.size == 0) {
            officialsFragment.showEmptyState(true, 
                officialsFragment.getString(R.string.no_data))
        }
        AppUtils.hideProgressDialog(progressDialog)
    }
}
