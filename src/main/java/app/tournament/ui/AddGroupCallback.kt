/*
 * Reports the result of a request that adds or updates a group back to the group screen. An error
 * shows its message, closes the progress dialog and leaves the screen open so the user can retry.
 * Success shows a message worded by whether the screen is in edit mode, closes the dialog, sets an
 * OK result and finishes the screen.
 */
package app.tournament.ui

import android.app.Activity
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.tournament.AddGroupActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class AddGroupCallback(val activity: AddGroupActivityKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showToast(activity.getApplicationContext(), error.getMessage(), 1, false)
            AppUtils.dismissProgressDialog(activity.progressDialog)
        } else {
            // The same callback serves both add and update, so the success wording is chosen from
            // the activity's current edit mode.
            if (activity.isEditMode())
                AppUtils.showToast(activity.getApplicationContext(), "Group updated successfully", 2, false)
            else
                AppUtils.showToast(activity.getApplicationContext(), "Group added successfully", 2, false)

            AppUtils.dismissProgressDialog(activity.progressDialog)
            // The result must be set before the screen finishes so that the screen that opened it
            // receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            AppUtils.finishActivity(activity)
        }
    }
}
