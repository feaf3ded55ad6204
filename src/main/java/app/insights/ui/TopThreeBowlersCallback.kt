/*
 * Handles the top-three-bowlers API response for the live match insights screen. The progress
 * dialog is closed first on both paths. An error hides the best bowler card. Success parses the
 * data with Gson into a TopThreeBatsman, stores it as thirdTopBatsman on the activity and
 * refreshes the over comparison.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class TopThreeBowlersCallback(
    val activity: LiveMatchInsightsActivityKt,
    val dialog: Dialog
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgressDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            val cardBestBowler = activity.findViewById<CardView>(R.id.cardBestBowler)
            cardBestBowler.visibility = View.GONE
        } else {
            activity.gson = Gson()
            // A null response or a null data value makes this cast throw, because null cannot be
            // cast to the non-null JsonObject type.
            val jsonObject = baseResponse?.data as JsonObject
            Logger.d("get_top_three_bowling $jsonObject")
            val topThreeBowler = activity.gson.fromJson(
                jsonObject.toString(),
                TopThreeBatsman::class.java
            )

            activity.thirdTopBatsman = topThreeBowler
            activity.refreshOverComparison()
        }
    }
}
