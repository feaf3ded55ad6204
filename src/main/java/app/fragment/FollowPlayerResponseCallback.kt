/*
 * Handles the reply to a follow or unfollow request for one player in the suggested-players list.
 * On success it flips the player's follow flag, writes the player back into the shared adapter at
 * its row, and refreshes only that row. An error is logged and leaves the list unchanged.
 */
package app.fragment

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.user.SuggestedPlayerToFollowActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import app.logging.Logger
import com.norvirex.android.util.AppUtils

internal class FollowPlayerResponseCallback(
    private val activity: SuggestedPlayerToFollowActivityKt,
    private val player: Player,
    private val position: Int
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.log("err $error")
        } else {
            // A successful reply is expected to carry a Gson JsonObject; any other data type makes
            // this cast throw.
            val jsonObject = response!!.data as JsonObject
            if (jsonObject != null) {
                Logger.log("jsonObject ${jsonObject.toString()}")

                // The flag is toggled locally rather than read from the reply. A value of 1
                // becomes 0, and any other value, such as 0, becomes 1.
                player.isFollow = if (player.isFollow == 1) 0 else 1
                activity.playerAdapter.setData(position, player)
                activity.playerAdapter.notifyItemChanged(position)
                // The confirmation message appears only after a follow, never after an unfollow.
                if (player.isFollow == 1) {
                    AppUtils.showMessage(activity, activity.getString(R.string.follow_player_msg), 2, true)
                }
            }
        }
    }

}
