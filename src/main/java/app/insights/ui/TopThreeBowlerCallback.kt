/*
 * Receives the top-three bowlers response for the upcoming match insights screen. It hides the
 * progress dialog, then hides the best-bowler card on error. Otherwise it parses the data object
 * into a TopThreeBatsman stored on the activity and has the activity bind the card.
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
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class TopThreeBowlerCallback(
    private val activity: UpcomingMatchInsightsActivityKt,
    private val dialog: Dialog?
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgressDialog(dialog)
        if (error != null) {
            Logger.d("err ${error}")
            activity.findViewById<CardView>(R.id.cardBestBowler).visibility = View.GONE
            return
        }
        activity.gson = Gson()
        // The cast throws if the data is null or not a JsonObject, after the progress dialog has
        // already been hidden.
        val response = baseResponse?.getData() as JsonObject
        Logger.d("get_top_three_bowling ${response}")
        activity.topThreeBowler = activity.gson.fromJson<TopThreeBatsman>(
            response.toString(),
            TopThreeBatsman::class.java
        )
        // Called only after topThreeBowler is assigned, so the card binds the values from this
        // response.
        activity.bindBestBowlerCard()
    }
}
