/*
 * Handles the reply that loads popular players for the suggested-follow screen. On an error it
 * moves the user on to the next screen in a new task and passes new_user and cityId along. On
 * success it rebuilds the activity's player list from the JSON array and installs a new
 * PlayerListAdapter on the RecyclerView. FollowPlayerResponseCallback later updates rows through
 * this adapter.
 */
package app.fragment

import android.app.Dialog
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.award.listeners.PlayerListAdapter
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.tournament.AssociationMainActivity
import com.norvirex.norvirex.user.SuggestedPlayerToFollowActivityKt
import com.norvirex.fcl.R
import app.logging.Logger
import com.norvirex.android.util.AppUtils

internal class PopularPlayersResponseCallback(private val activity: SuggestedPlayerToFollowActivityKt, private val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The loading dialog is closed first, whatever the outcome.
        AppUtils.dismissDialog(dialog)
        if (error != null) {
            try {
                Logger.log("err $error")
                val intent = if ("1" == "0") {
                    Intent(activity, NewsFeedActivity::class.java)
                } else {
                    Intent(activity, AssociationMainActivity::class.java)
                }

                // CLEAR_TASK together with NEW_TASK removes the current back stack, so the user
                // cannot return here with Back. finish() is also called on this activity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("new_user", activity.isNewUser)
                intent.putExtra("cityId", activity.cityId)
                activity.startActivity(intent)
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
                val intent = Intent(activity, NewsFeedActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("new_user", activity.isNewUser)
                intent.putExtra("cityId", activity.cityId)
                activity.startActivity(intent)
                activity.finish()
            }

            return
        }
        val jsonArray = response?.jsonArray
        Logger.log("get_popular_cricketers$jsonArray")
        // The list is cleared even when the array is null. In that case the old adapter stays
        // attached but now shows an empty list.
        activity.players.clear()
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                // Each array element becomes a Player built with the true flag.
                val player = Player(jsonArray.getJSONObject(i), true)
                activity.players.add(player)
            }

            // A fresh adapter replaces any earlier one, so activity.playerAdapter always refers to
            // the adapter on screen after a successful load.
            activity.playerAdapter = PlayerListAdapter(R.layout.raw_popular_player_to_follow, activity.players, activity)
            activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.recycle_news).adapter = activity.playerAdapter
        }
    }

}
