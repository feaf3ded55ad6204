/*
 * Fills the heroes screen from the tournament heroes API reply. Progress is hidden and an error
 * shows the empty state. Otherwise the player of the tournament, best batsman and best bowler are
 * stored on the activity from their optional JSON objects. Then either the empty state or the hero
 * section is shown, and the declare-heroes button is toggled from the is_set flag.
 */
package app.tournament.ui

import android.view.View
import android.widget.Button
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.LeaderBoardModel
import com.norvirex.norvirex.tournament.TournamentHeroesChangeActivityKt
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class TournamentHeroesCallback(private val activity: TournamentHeroesChangeActivityKt) :
    CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgress(activity.progressDialog)
        if (error != null) {
            Logger.d("err $error")
            AppUtils.hideProgress(activity.progressDialog)
            val errorMsg = error.message
            activity.showEmptyState(true, errorMsg)
            return
        }
        // A finishing activity gets no view updates. This check comes after error handling, so
        // errors still reach showEmptyState.
        if (activity.isFinishing)
            return
        val responseData = baseResponse!!.jsonObject
        Logger.d("get_tournament_heroes $responseData")
        // isSet is the constant 0 compared against is_set, and a missing key also reads as 0
        // through optInt.
        var isSet = 0
        val jsonObject = responseData.optInt("is_set")
        val playerOfTournament = responseData.optJSONObject("player_of_tournament")
        // Absent objects leave any earlier hero values on the activity untouched instead of
        // clearing them.
        if (playerOfTournament != null) {
            activity.tournamentHero = LeaderBoardModel(playerOfTournament)
        }
        val playerOfTournamentBatsman =
            responseData.optJSONObject("player_of_tournament_batsman")
        if (playerOfTournamentBatsman != null) {
            activity.bestBatsman = LeaderBoardModel(playerOfTournamentBatsman)
        }
        val playerOfTournamentBowler = responseData.optJSONObject("player_of_tournament_bowler")
        if (playerOfTournamentBowler != null) {
            activity.bestBowler = LeaderBoardModel(playerOfTournamentBowler)
        }

        // Only the batsman and hero are checked, so a reply holding only a bowler still shows the
        // empty state.
        if (activity.bestBatsman == null && activity.tournamentHero == null) {
            activity.showEmptyState(true,
                activity.getString(R.string.error_no_tournament_heroes_geneated)
            )
        } else {
            activity.updateHeroSection()
        }

        // For example, is_set 0 shows the declare-heroes button and is_set 1 hides it.
        if (jsonObject == isSet)
            activity.findViewById<Button>(com.norvirex.norvirex.R.id.btnDeclareHeroes).visibility = View.VISIBLE
        else
            activity.findViewById<Button>(com.norvirex.norvirex.R.id.btnDeclareHeroes).visibility = View.GONE
    }
}
