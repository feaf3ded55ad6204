/*
 * Applies the result of deleting one coach in CoachesActivityKt. On success it removes the coach
 * at the given position from the shared coaches list, refreshes the adapter and shows the empty
 * state once the list is empty. The activity's progress dialog is dismissed on both paths.
 */
package app.booking.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.CoachesActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class CoachDeleteCallback(
    private val activity: CoachesActivityKt,
    private val position: Int
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
            AppUtils.dismissDialog(activity.progressDialog)
            return
        }
        // Removal needs an adapter and an in-range position; for example, position 3 with three
        // coaches is skipped.
        if (activity.listener != null && activity.coaches.size > position) {
            activity.coaches.removeAt(position)
            activity.listener!!.notifyDataSetChanged()
        }
        if (activity.coaches.size == 0) {
            activity.showEmptyState(true, "")
        }
        AppUtils.dismissDialog(activity.progressDialog)
    }
}
