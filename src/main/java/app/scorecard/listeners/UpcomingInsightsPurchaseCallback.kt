/*
 * Handles the reply to the insights purchase check for the upcoming match screen. Any error reply
 * is treated as not bought and opens the Go Pro screen with the same tags that
 * UpcomingInsightsClickListener uses. A success clears the cached current user, opens the upcoming
 * match insights for the owner's matchId and finishes the owner.
 */
package app.scorecard.listeners

import android.content.Intent
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger

class UpcomingInsightsPurchaseCallback(private val owner: UpcomingMatchInfoActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            // Not bought yet: send the user to the Go Pro screen
            Logger.d("err $errorResponse")
            val intent = Intent(owner, GoProActivityKt::class.java)
            intent.putExtra("pro_from_tag", "MATCH_INSIGHTS_PRO")
            intent.putExtra("isCallFrom", "match")
            owner.startActivity(intent)
        } else {
            try {
                NorviRex.getInstance().clearCurrentUser()
                Logger.d("check_user_buy_match_insight " + baseResponse!!.data.toString())
                val i = Intent(owner, UpcomingMatchInsightsActivityKt::class.java)
                i.putExtra("match_id", owner.matchId)
                owner.startActivity(i)
                // Finishing the owner removes it from the back stack, so going back from the
                // insights screen does not return to it.
                owner.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
