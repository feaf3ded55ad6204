/*
 * Handles the unfollow confirmation: the positive button dismisses the dialog and toggles the
 * follow state of the captured player and position through the fragment, and the negative button
 * only dismisses it.
 */
package app.fragment

import android.content.DialogInterface
import com.norvirex.norvirex.model.Player

class UnfollowDialogListener(private val parent: PlayerFollowClickListener, private val holder: Player, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other button value matches no branch and does nothing here.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                parent.fragment.togglePlayerFollow(holder, position)
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
        }
    }
}
