package app.fragment

import android.content.DialogInterface
import com.norvirex.norvirex.model.Player

class UnfollowDialogClick(
        val listener: PlayerFollowListener,
        val player: Player,
        val position: Int
) : DialogInterface.OnClickListener {
    /**
     * Only the positive button reaches toggleFollow, the same call used to follow; other button
     * ids do nothing.
     */
    override fun onClick(di: DialogInterface?, actionId: Int) {

        when (actionId) {
            DialogInterface.BUTTON_NEGATIVE -> di!!.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                di!!.dismiss()
                listener.activity.toggleFollow(player, position)
            }
        }
    }
}
