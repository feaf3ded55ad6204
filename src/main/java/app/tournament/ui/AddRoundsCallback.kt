/*
 * Handles the API reply after rounds are added. An error shows its message as a toast and leaves
 * the screen open. Success returns RESULT_OK with whether groups were selected, then closes the
 * activity.
 */
package app.tournament.ui

import android.app.Activity
import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import com.orhanobut.logger.Logger

class AddRoundsCallback(val activity: AddRoundsActivityKt) : CallbackAdapter() {

    override fun onApiResponse(response: ErrorResponse?, response1: BaseResponse?) {

        // A non-null error takes precedence over the body; the activity stays open with its
        // progress dialog dismissed.
        if (response != null) {
            Logger.d("err $response")
            AppUtils.showToast(activity.applicationContext, response.message, 1, false)
            AppUtils.dismissProgress(activity.progressDialog)
            return
        }
        val resultDialogClickListener = ResultDialogClickListener(this)
        val dataIntent = Intent()
        // The caller reads "hasGroups" from the result intent to learn whether the user picked any
        // group.
        dataIntent.putExtra("hasGroups", activity.hasGroupSelected())
        activity.setResult(Activity.RESULT_OK, dataIntent)
        AppUtils.finishActivity(activity)
        AppUtils.dismissProgress(activity.progressDialog)
    }

}
