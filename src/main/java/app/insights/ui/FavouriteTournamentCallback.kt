package app.insights.ui

import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest
import com.orhanobut.logger.Logger

/**
 * Applies the server's answer to a follow/unfollow of one tournament row of the insights
 * tournaments list: the row at position takes the requested state.
 */
class FavouriteTournamentCallback(
    private val fragment: InsightsTournamentsFragment,
    private val request: SetTournametAsFavoriteRequest,
    private val position: Int
) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        // On error the row keeps its previous state.
        if (err != null) {
            Logger.d("err $err")
            return
        }
        if (!fragment.isAdded)
            return
        val data = response?.data as? JsonObject ?: return
        // Only following shows the server's message.
        if (request.isFavourite == 1 && data.has("message"))
            AppUtils.showToast(fragment.activity, data.get("message").asString, 2, false)
        fragment.tournamentAdapter!!.getData()[position].setIsFavourite(request.isFavourite)
        fragment.tournamentAdapter!!.notifyDataSetChanged()
    }
}
