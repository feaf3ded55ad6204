/*
 * Handles the manageable-bowlers reply for the upcoming match insights screen: an error hides the
 * bowlers-to-attack card; otherwise the data is stored on the activity and the card is bound.
 */
package app.base.main.insights

import android.app.Dialog
import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

/**
 * The manageable bowlers ("bowlers to attack") of both teams: parsed into the TopThreeBatsman
 * model and bound to their card; on error the card is hidden.
 */
class ManageableBowlerCallback(
    private val activity: UpcomingMatchInsightsActivityKt,
    private val dialog: Dialog?
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // The progress dialog closes first, whatever the outcome.
        AppUtils.hideProgressDialog(dialog)
        if (error != null) {
            Logger.d("err $error")
            activity.findViewById<CardView>(R.id.cardBowlersToAttack).visibility = View.GONE
            return
        }
        activity.gson = Gson()
        val response = baseResponse?.data as JsonObject
        Logger.d("get_manageable_bowlers $response")
        // The Gson tree is turned back into text and parsed into the model before
        // runBindBowlersToAttackCard reads activity.manageableBowler.
        activity.manageableBowler = activity.gson.fromJson(response.toString(), TopThreeBatsman::class.java)
        activity.runBindBowlersToAttackCard()
    }
}
