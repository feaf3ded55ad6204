/*
 * Confirms deleting a coach. The positive button closes the dialog and passes the player's id and
 * list position to the activity's delete method; the negative button only closes it; any other
 * button does nothing.
 */
package app.booking.ui

import android.content.DialogInterface
import com.norvirex.norvirex.booking.CoachesActivityKt
import com.norvirex.norvirex.model.TeamPlayers

class CoachDeleteDialogListener(
    private val activity: CoachesActivityKt,
    private val player: TeamPlayers,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                activity.deleteCoachFromAcademy(player.playerId, position)
            }
        }
    }
}
