/*
 * Handles the reply to the ad sponsor impression call by closing the match info screen. An error
 * is only logged, and the screen finishes with RESULT_OK whether or not the call succeeded.
 */
package app.scorecard.listeners

import android.app.Activity
import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.SplashActivity
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger

class AdSponsorCallback(private val activity: UpcomingMatchInfoActivityKt) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        errorResponse?.let {
            Logger.d("setAdSponsorImpression err $errorResponse")
        }
        // When AppUtils.isLastActivityInTask reports this is the last activity in its task, the
        // splash screen is started before this one finishes.
        if (AppUtils.isLastActivityInTask(activity)) {
            val splashIntent = Intent(activity, SplashActivity::class.java)
            activity.startActivity(splashIntent)
        }
        activity.setResult(Activity.RESULT_OK)

        AppUtils.finishActivity(activity)
    }
}
