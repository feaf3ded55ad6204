/*
 * Handles the server reply to a trial pro unlock started from UnlockTrialClickListener. On an
 * error it logs the error, shows its message as a toast and dismisses the progress dialog. On
 * success with a non-null response it marks the current user as pro and as a valid device, saves
 * the user, stores pref_is_trial_pro in user prefs, opens InsightsHistoryActivityKt with trial
 * extras, updates the pro status and finishes the current activity. A reply with no error and a
 * null response only dismisses the progress dialog.
 */
package app.insights.ui

import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.InsightsHistoryActivityKt
import com.orhanobut.logger.Logger

class TrialProCallback(val owner: UnlockTrialClickListener) : CallbackAdapter() {
    override fun onApiResponse(
        errorResp: ErrorResponse?,
        response: BaseResponse?
    ) {
        if (errorResp != null) {
            Logger.d("err $errorResp")
            AppUtils.showToast(owner.activity.applicationContext, errorResp.getMessage(), 1, false)

            AppUtils.dismissProgress(owner.activity.progressDialog)
        } else {
            // The dialog is dismissed before the response is checked, so a null response still
            // clears it.
            AppUtils.dismissProgress(owner.activity.progressDialog)

            if (response != null) {
                // currentUser must exist; the changed user is serialised with toJson and saved
                // back, so later reads see both flags set to 1.
                val mUser = NorviRex.getInstance().currentUser!!
                mUser.setIsPro(1)
                mUser.setIsValidDevice(1)
                NorviRex.getInstance().saveCurrentUser(mUser.toJson())


                val prefObj = PrefsHelper.getInstance(
                    owner.activity,
                    PrefKeys.USER_PREFS
                )!!
                prefObj.put("pref_is_trial_pro", 1)

                val i = Intent(
                    owner.activity,
                    InsightsHistoryActivityKt::class.java
                )
                i.putExtra("extra_is_trial", true)
                // If goProContent or its popup list is null, the !! throws; the list needs at
                // least two entries for index 1.
                i.putExtra("extra_popup_data", owner.activity.goProContent?.popup!![1])
                  owner.activity.startActivity(i)

                AppUtils.updateProStatus(owner.activity, true)
                 // finish runs after startActivity, so the history screen takes this activity's
                 // place.
                 owner.activity.finish()
            }
        }
    }
}
