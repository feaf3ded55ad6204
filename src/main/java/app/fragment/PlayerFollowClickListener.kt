/*
 * Routes clicks on the fragment's player list: the follow button, the player photo and the row
 * itself. Following needs a logged-in user. An unfollow first asks for confirmation through
 * UnfollowDialogListener, which reaches the fragment through this listener's public fragment
 * field.
 */
package app.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.model.Player
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils

class PlayerFollowClickListener( val fragment: PlayersListFragment) : OnItemClickListener() {


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The clicked position indexes the adapter's current data, not fragment.players.
        val holder = fragment.playerAdapter!!.getData()[position] as Player
        if (view!!.id == R.id.btnFollow) {
            val norviRex = NorviRex.getInstance()
            // A logged-out user gets a login prompt and the follow state is left unchanged.
            if (norviRex.isLoggedOut) {
                AppUtils.showToast(fragment.activity!!, fragment.getString(R.string.please_login_msg), 3, true)
                return
            }
            // An isFollow of 1 opens the unfollow confirmation; any other value toggles the follow
            // state at once.
            if (holder!!.isFollow == 1) {
                val unfollowDialog = UnfollowDialogListener(this, holder!!, position)
                AppUtils.showAlertDialog(fragment.activity!!, fragment.getString(R.string.following), fragment.getString(R.string.alert_msg_unfollow, holder!!.name), fragment.getString(R.string.unfollow), fragment.getString(R.string.btn_cancel), unfollowDialog, true)
            } else
                fragment.togglePlayerFollow(holder!!, position)
        } else if (view.id == R.id.imgPlayerLogo) {
            AppUtils.showImagePreview(fragment.activity!!, holder!!.photo)
        }
    }

    /**
     * Tapping a row opens the player's profile by pkPlayerId; the cast requires the fragment's
     * activity to be an AppCompatActivity.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val holder = fragment.playerAdapter!!.getData()[position] as Player
        com.norvirex.android.util.AppUtils.openPlayerProfile(this.fragment.activity as AppCompatActivity, holder!!.pkPlayerId, null, null)
    }
}
