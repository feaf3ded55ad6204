/*
 * Handles an API reply for the live insights screen. The loading dialog is dismissed first on both
 * paths. An error hides the bowlers card, and a success parses the data and starts the attacking
 * batsmen load.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class LiveInsightsBowlersCallback internal constructor(
    private val activity: LiveMatchInsightsActivityKt
    , private val dialog: Dialog
) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog)

        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            (activity.findViewById(R.id.cardBowlersToAttack) as CardView).visibility = View.GONE
        } else {

            activity.gson = Gson()
            // A null response, or data that is not a JSON object, fails this cast and throws.
            val response = baseResponse?.data as JsonObject
            Logger.d("get_manageable_bowlers $response")
            val fourthBatsman =
                activity.gson.fromJson(response.toString(), TopThreeBatsman::class.java)
            // The parsed value is stored on the activity before loadAttackingBatsmen runs.
            activity.fourthTopBatsman = fourthBatsman
            activity.loadAttackingBatsmen()
        }
    }
}
