/*
 * Handles the server reply to deleting an academy. On an error it logs the error and shows its
 * message. On success it removes the row at the stored position from the activity's list,
 * refreshes the adapter, and switches to the empty state once no academies remain.
 */
package app.booking.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.MyAcademiesActivityKt
import com.norvirex.android.util.AppUtils
import app.logging.Logger

    class AcademyDeleteCallback(private val activity: MyAcademiesActivityKt, private val position: Int) : CallbackAdapter() {
        override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
            if (error != null) {
                Logger.debug("err $error")
                AppUtils.showMessage(activity, error.message, 1, false)
            } else {
                // The size check skips removal if the list has already shrunk past the stored
                // position. For example, position 3 is skipped when only 3 items are left.
                if (activity.adapter != null && activity.academies.size > position) {
                    activity.academies.removeAt(position)
                    activity.adapter!!.notifyDataSetChanged()
                }
                // This is checked even when the adapter is null, so an already empty list still
                // shows the empty state.
                if (activity.academies.size == 0) {
                    activity.updateEmptyState(true, "")
                }
            }
            // The progress dialog is dismissed on both the error and the success path.
            AppUtils.dismissDialog(activity.progressDialog)
        }
    }
