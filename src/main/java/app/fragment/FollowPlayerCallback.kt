/*
 * Applies the result of a follow or unfollow request to one player row. Results are ignored once
 * the fragment is detached or when an error came back. Otherwise isFollow flips between 0 and 1,
 * the adapter is updated and redrawn, and a message appears only after a follow.
 */
package app.fragment

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import app.logging.Logger

class FollowPlayerCallback(val fragment: PlayersListFragment, val player: Player, val position: Int) : CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        // Stopping here avoids touching views or calling getString on a detached fragment.
        if (!fragment.isAdded) {
            return
        }
        err?.let {
            Logger.log("err $err")
            return
        }
        val jsonObject = response!!.data as JsonObject
        jsonObject.let {
            Logger.log("jsonObject $jsonObject")
            player.isFollow = if (player.isFollow == 1) 0 else 1
            fragment.playerAdapter!!.setData(position, player)
            // Redraw uses position + 1 while setData uses position: for data index 3, row 4 is
            // redrawn.
            fragment.playerAdapter!!.notifyItemChanged(position + 1)

            if (player.isFollow == 1) {
                AppUtils.showMessage(fragment.activity!!, fragment.getString(R.string.follow_player_msg), 2, true)
            }
        }
    }
}
