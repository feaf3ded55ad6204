/*
 * Handles the reply to saving tournament heroes, hiding progress first. An error shows its message
 * and keeps the screen open. Success returns RESULT_OK to the caller and finishes the heroes
 * activity.
 */
package app.tournament.ui

import android.app.Activity
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.tournament.TournamentHeroesChangeActivityKt
import com.orhanobut.logger.Logger

class SetHeroesCallback(private val activity: TournamentHeroesChangeActivityKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgress(activity.progressDialog)
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showMessage(activity.applicationContext, error.message, 1, false)
            AppUtils.hideProgress(activity.progressDialog)
            return
        }

        Logger.d("set_tournament_heroes " + baseResponse?.jsonObject)
        // The result is set before finish so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
