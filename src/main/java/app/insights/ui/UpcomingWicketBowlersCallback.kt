/*
 * Handles the wicket-taking-bowlers API reply. It hides the progress dialog, and on error it hides
 * the wicket-taking bowlers card. Otherwise it parses the data into a TopThreeBatsman model,
 * stores it on the activity, and refreshes the wicket-takers section.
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

class UpcomingWicketBowlersCallback(
    private val activity: UpcomingMatchInsightsActivityKt, private val dialog : Dialog?
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgress(dialog)

        // On error the whole card is hidden rather than showing a message.
        if (error != null) {
            Logger.d("err $error")
            val container = activity.findViewById<CardView>(R.id.cardWicketTackingBowlers)
            container.visibility = View.GONE
            return
        }

        activity.gson = Gson()
        // A null response, or data that is not a JsonObject, makes this cast throw, because the
        // target type is non-null.
        val jsonResponse = response?.data as JsonObject
        Logger.d("get_wicket_tacking_bowlers " + jsonResponse.toString())
        val insightsAnalysisKt = activity.gson.fromJson(jsonResponse.toString(), TopThreeBatsman::class.java)
        activity.wicketTakingBowlers = insightsAnalysisKt
        UpcomingMatchInsightsActivityKt.refreshWicketTakers(activity)
    }
}
