/*
 * Handles the server reply to a ground removal request. On success it drops the item at the given
 * position from the activity's grounds list and refreshes the adapter. An error shows the server
 * message instead. The progress dialog is hidden on both paths.
 */
package app.booking.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.MyGroundsActivityKt
import com.orhanobut.logger.Logger

class GroundRemoveCallback constructor(private val activity: MyGroundsActivityKt, private val position: Int) : CallbackAdapter() {
    override fun onApiResponse(errResponse: ErrorResponse?, response: BaseResponse?) {
        if (errResponse != null) {
            Logger.d("err $errResponse")
            AppUtils.showMessage(activity, errResponse.message, 1, false)
            AppUtils.hideProgressDialog(activity.progressDialog)
            return
        } else {
            // The item is removed only when an adapter exists and the position is still inside the
            // list. For example, position 3 with 3 grounds removes nothing.
            if (activity.adapter != null && activity.grounds.size > position) {
                activity.grounds.removeAt(position)
                activity.adapter!!.notifyDataSetChanged()
            }
            // This check runs even when nothing was removed, so an already empty list also shows
            // the empty state.
            if (activity.grounds.size == 0) {
                activity.updateEmptyState(true, "")
            }
        }
        AppUtils.hideProgressDialog(activity.progressDialog)
    }
}
