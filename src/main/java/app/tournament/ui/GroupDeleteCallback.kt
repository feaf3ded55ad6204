/*
 * Handles the server's reply to deleting a group. On an error it shows the message as a toast.
 * Otherwise it drops the group at the stored position from the activity's list, refreshes the
 * adapter, and shows the empty message once no groups remain. The progress dialog is dismissed in
 * both branches.
 */
package app.tournament.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class GroupDeleteCallback(
    val activity: TournamentGroupsActivityKt,
    val position: Int
) : CallbackAdapter() {

    /**
     * onApiResponse
     *
     * @param errorResponse ErrorResponse
     * @param baseResponse BaseResponse
     */
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity, errorResponse.message, 1, false)
            AppUtils.dismissDialog(activity.progressDialog)
        } else {
            // The size check skips the removal if the list has already shrunk to this position or
            // below.
            if (activity.adapter != null && activity.groups.size > position) {
                activity.groups.removeAt(position)
                activity.adapter!!.notifyDataSetChanged()
            }
            if (activity.groups.size == 0) {
                val msg = activity.getString(R.string.no_groups_msg)
                activity.toggleEmptyView(true, msg)
            }
            AppUtils.dismissDialog(activity.progressDialog)
        }
    }
}
