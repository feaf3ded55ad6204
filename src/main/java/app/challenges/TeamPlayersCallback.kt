/*
 * Handles a team's player list for SimilarTeamsActivity, deciding whether the current user may
 * pick that team. On error it shows one of three messages, chosen by forTournament and the
 * activity's isTournament. On success the players are parsed and checked for the current user. A
 * tournament pick by a team member returns the team as the activity result at once; every other
 * case opens TeamVerificationFragment with the team and its players.
 */
package app.challenges

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.search.TeamVerificationFragment
import com.norvirex.norvirex.team.SimilarTeamsActivity
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import app.logging.Logger
import org.json.JSONArray
import org.json.JSONException

class TeamPlayersCallback(private val activity: SimilarTeamsActivity,
                          val forTournament: Boolean,
                          private val team: Team) : CallbackAdapter() {
    override fun onApiResponse(errResponse: ErrorResponse?, response: BaseResponse?) {
        if (errResponse != null) {
            Logger.log("getTeamPlayer err $errResponse")
            if (forTournament) {
                if (activity.isTournament) {
                    AppUtils.showMessage(activity, activity.getString(R.string.not_team_player_add_tournament), 3, false)
                } else {
                    AppUtils.showMessage(activity, activity.getString(R.string.not_team_player_start_match), 3, false)
                }
            } else {
                AppUtils.showMessage(activity, activity.getString(R.string.no_team_players), 3, false)
            }
            return
        }
        // The Gson array is cast outside the try and then reparsed as an org.json array, because
        // Player is built from a JSONObject; a failed cast is not caught by the handler below.
        val data = response!!.data as JsonArray
        try {

            Logger.log("getTeamPlayer $data")

            val players = ArrayList<Player>()

            var isPlayerExistInTeam = false
            val uArray = JSONArray(data.toString())

            val user = NorviRex.getInstance().currentUser
            // A logged-in user is required here; a null currentUser makes the !! throw.
            val userId = user!!.userId

            for (i in 0 until uArray.length()) {
                val jsonObj = uArray.getJSONObject(i)
                val o = Player(jsonObj, false)
                players.add(o)
                // Membership is a match of the user's id against each pkPlayerId; for example,
                // userId 42 matches the player whose pkPlayerId is 42.
                if (userId == o.pkPlayerId) {
                    isPlayerExistInTeam = true
                    // For a tournament pick the loop stops at the current user, since the team is
                    // then returned at once. With forTournament false, the whole list is read
                    // for the verification dialog.
                    if (forTournament) break
                }
            }
            //if the logged-in user plays for this team, return the team directly, else
            //show team verification screen
            if (forTournament && isPlayerExistInTeam) {
                val intent = Intent()
                intent.putExtra("Selected Team", team)
                intent.putExtra("from_search", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return
            }

            // Any earlier dialog under the verify tag is removed in the same transaction, and
            // addToBackStack lets Back remove the new one.
            val ft = activity.supportFragmentManager.beginTransaction()
            val prev = activity.supportFragmentManager.findFragmentByTag(activity.getString(R.string.verify))
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)

            val newFragment = TeamVerificationFragment.newInstance(team, players, forTournament)
            // Theme 0 keeps the dialog's default theme while dropping the title.
            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            newFragment.show(ft, activity.getString(R.string.verify))

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
