package app.insights.ui

import com.google.gson.reflect.TypeToken
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.model.LastMatch

/**
 * Pages through a player's matches for the current form list of the batting tab: each page is
 * added to the end of that tab's list. nextPage is the page the server named last; 0 means none.
 */
class InsightsData(private val activity: PlayerInsighsActivity) {
    var loading = false
    var loadMore = true
    var nextPage: Long = 0

    fun getPlayerMatches(deviceId: String?, authToken: String?, playerId: Int) {
        loading = true
        val call = NorviRex.apiClient.getPlayerMatches(deviceId, authToken, null, null, null, null, null, null,
                playerId.toString(), nextPage, null)
        ApiCallManager.enqueue("get_player_matches_insights", call, object : CallbackAdapter() {
            override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
                loading = false
                if (err != null || response == null) {
                    return
                }
                nextPage = if (response.hasPage()) response.page.nextPage else 0
                loadMore = nextPage > 0
                val type = object : TypeToken<List<LastMatch>>() {}.type
                val matches: List<LastMatch> = BaseResponse.gson.fromJson(response.data.toString(), type) ?: return
                activity.battingFragment?.presenter?.addData(matches)
            }
        })
    }
}
