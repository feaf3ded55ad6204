/*
 * Handles the server reply to adding players to a team. It shows the returned message and reads
 * two id arrays to choose which requested players to keep. It then passes that list to the
 * fragment's save step. The reply holds only ids, so every forwarded Player comes from playerList,
 * the list that was sent.
 */
package app.match.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class AddTeamPlayersCallback(val fragment: AddTeamFragment, val playerList: ArrayList<Player>) :
    CallbackAdapter() {

    /**
     * On error nothing is forwarded, so the save step is skipped.
     */
    override fun onApiResponse(error: ErrorResponse?, resp: BaseResponse?) {
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showMessage(fragment.activity, error.message, 1, false)
        } else {
            val jsonObject = resp!!.data as JsonObject
            Logger.d("JSON $jsonObject")

            try {
                val jsonResponse = JSONObject(jsonObject.toString())

                AppUtils.showMessage(fragment.activity, jsonResponse.optString("message"), 2, false)
                // IDs in these arrays are matched against pkPlayerId with optInt.
                val array = jsonResponse.optJSONArray("not_added_players")
                val arrayAlreadyAdded = jsonResponse.optJSONArray("already_added_players")
                val addPlayer = ArrayList<Player>()
                // Keep the players the server did not reject
                if (array.length() > 0) {
                    // Worked case: requested ids 5, 7 and 9 with not_added_players [7] and an
                    // empty already-added array give a forwarded list of 5 and 9.
                    for (i in playerList.indices) {
                        var isDrop = false
                        // The inner scan stops at the first id that equals this player's, and
                        // isDrop records that the server listed it.
                        for (k in 0 until array.length()) {
                            if (array.optInt(k) == playerList[i].pkPlayerId) {
                                isDrop = true

                                break
                            }
                        }
                        if (!isDrop) {
                            addPlayer.add(playerList[i])
                        }
                    }
                }
                // Keep the players that are already in the team
                if (arrayAlreadyAdded.length() > 0) {
                    // The test is reversed here: a player is kept only when its id appears in
                    // already_added_players. For example, [9] with an empty not-added array
                    // forwards only player 9.
                    for (i in playerList.indices) {
                        var isDrop = false
                        for (k in 0 until arrayAlreadyAdded.length()) {
                            if (arrayAlreadyAdded.optInt(k) == playerList[i].pkPlayerId) {
                                isDrop = true
                                break
                            }
                        }
                        if (isDrop) {
                            addPlayer.add(playerList[i])
                        }
                    }
                }
                // When the server lists no players in either array, the whole requested list is
                // forwarded.
                if (arrayAlreadyAdded.length() == 0 && array.length() == 0) {
                    addPlayer.addAll(playerList)
                }
                // The list can be empty, for example when not_added_players names every requested
                // player.
                AddTeamFragment.forwardSaveTeamPlayers(fragment, addPlayer)
            } catch (e: JSONException) {
                // A malformed body only prints the trace, and no list is forwarded.
                e.printStackTrace()
            }

        }
    }
}
