/*
 * Handles the response of a request made from PremiumFeatureSelectionActivity and then moves the
 * user to TournamentMatchesActivity. An error hides the dialog, shows a toast and keeps the user
 * on the current screen. Without an error, the activity starts the matches screen for its
 * tournamentId with position 2 and finishes itself.
 */
package app.premium.feature

import android.content.Intent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.premium.PremiumFeatureSelectionActivity
import com.norvirex.norvirex.tournament.TournamentMatchesActivity
import com.orhanobut.logger.Logger

class TournamentRedirectCallback(private val activity: PremiumFeatureSelectionActivity) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgressDialog(activity.progressDialog)
        if (error != null) {
            Logger.d("get-premium-feature-data $error", *arrayOf<Any>())
            AppUtils.showToast(activity.applicationContext, error!!.message, 1, true)
            return
        }
        Logger.d(response)
        if (response != null) {
            val json = response.getJsonObject()
        }
        // Reached whenever no error came back, even if response is null, so the redirect does not
        // depend on the response body.
        val intent = Intent(activity, TournamentMatchesActivity::class.java)
        intent.putExtra("tournamentId", activity.tournamentId)
        intent.putExtra("position", 2)
        activity.startActivity(intent)
        activity.finish()
    }

}
