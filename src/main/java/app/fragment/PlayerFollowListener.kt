/*
 * Handles taps on child views inside a suggested-player list row. The row's player is looked up by
 * adapter position in the activity's players list. The follow button is refused with a login
 * message for logged-out users. For the player photo, the photo is passed to showProfileImage.
 * Plain row clicks do nothing.
 */
package app.fragment

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.user.SuggestedPlayerToFollowActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class PlayerFollowListener(val activity: SuggestedPlayerToFollowActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The lookup runs before the view id is checked, so the position must be a valid index
        // into activity.players for any child click, including ids handled by neither branch.
        val player = activity.players[position]
        when (view!!.id) {
            R.id.btnFollow -> {
                val norviRex = NorviRex.getInstance()
                // Logged-out users get only the login message; the method returns before the
                // player's follow state is read.
                if (norviRex.isLoggedOut) {
                    AppUtils.showMessage(activity, activity.getString(R.string.please_login_msg), 3, true)
                    return
                }

                // When isFollow is 1, unfollowing asks for confirmation through
                // UnfollowDialogClick; otherwise toggleFollow runs at once with no dialog.
                if (player.isFollow == 1) {
                    // The dialog gets an UnfollowDialogClick that holds this listener, the player
                    // and the position, so a confirmed unfollow acts on the same row.
                    AppUtils.showAlertDialog(activity, activity.getString(R.string.following), activity.getString(R.string.alert_msg_unfollow, player.name), activity.getString(R.string.unfollow), activity.getString(R.string.btn_cancel), UnfollowDialogClick(this, player, position), true)
                } else {
                    activity.toggleFollow(player, position)
                }
            }

            R.id.imgPlayerLogo -> {
                AppUtils.showProfileImage(activity, player.photo)
            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Intentionally empty.
    }
}
