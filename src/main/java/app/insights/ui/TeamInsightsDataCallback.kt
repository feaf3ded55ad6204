/*
 * Parses the team insights response with Gson and hands the resulting TeamInsights to the
 * fragment's showInsights; a failed call is only logged.
 */
package app.insights.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TeamInsights
import com.google.gson.Gson
import com.orhanobut.logger.Logger

/** Reads the team insights (card configs and lists) and hands them to the fragment's cards. */
class TeamInsightsDataCallback(private val fragment: TeamInsightsFragment) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        // Checked first because showInsights calls requireView, which throws once the fragment is
        // detached.
        if (!fragment.isAdded)
            return
        if (err != null) {
            Logger.d("get_team_insights err $err")
            return
        }
        // A null parse result ends here without touching any card.
        val insights = Gson().fromJson(response!!.data.toString(), TeamInsights::class.java) ?: return
        fragment.showInsights(insights)
    }
}
