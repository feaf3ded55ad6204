/*
 * Handles the team-players response for a team in the my-teams fragment. It returns early if the
 * fragment is no longer added and shows a no-players toast on error. Otherwise it turns each array
 * entry into a Player and shows a TeamVerificationFragment dialog for the team, the players and
 * verifyMode. The dialog is tagged with the verify string so that a later call can find and
 * replace it.
 */
package app.tournament.ui

import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.search.TeamVerificationFragment
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * Handles the team player list response and opens the team verification dialog.
 */
class TeamPlayersCallback(
    private val fragment: TournamentMyTeamsFragment,
    private val team: Team,
    private val verifyMode: Boolean
) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        // Guards against a reply that arrives after the fragment was detached, when its activity
        // and resources are no longer available.
        if (!fragment.isAdded) {
            return
        }
        // Every error shows the same no-players message instead of the server's own message.
        if (errorResponse != null) {
            Logger.log("getTeamPlayer err $errorResponse")
            AppUtils.showToast(
                fragment.activity,
                fragment.getString(R.string.no_team_players),
                3,
                false
            )
            return
        }

        val team1 = baseResponse!!.data as JsonArray
        try {
            Logger.log("getTeamPlayer $team1")
            val playerList = ArrayList<Player>()
            val jsonArray = JSONArray(team1.toString())
            val norviRex = NorviRex.getInstance()
            val player = norviRex.currentUser!!

            player.userId

            val playerArray = jsonArray.length()
            for (i in 0 until playerArray) {
                val jsonObject = jsonArray.getJSONObject(i)
                val player1 = Player(jsonObject, false)
                playerList.add(player1)
            }
            val transaction = fragment.activity!!.supportFragmentManager.beginTransaction()
            // Removing any dialog already shown under the verify tag, in the same transaction,
            // keeps a single verification dialog on screen; addToBackStack lets the back button
            // undo the show.
            var prev =
                fragment.activity!!.supportFragmentManager.findFragmentByTag(fragment.getString(R.string.verify)) //Fragment Tag
            if (prev != null) {
                transaction.remove(prev)
            }
            transaction.addToBackStack(null)
            // Create and show the dialog.
            val newFragment = TeamVerificationFragment.newInstance(team, playerList, verifyMode)

            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            newFragment.show(transaction, fragment.getString(R.string.verify))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
