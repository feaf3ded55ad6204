/*
 * On the positive button, the dialog is closed before the scoreboard starts. The match id is read
 * from the player-of-the-match adapter at the position given when this listener was built. Any
 * button other than positive or negative does nothing.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

/**
 * Opens the scoreboard of the selected match on the positive button; the negative button only dismisses the dialog.
 */
class PlayerOfMatchDialogListener(private val itemClickListener: PlayerOfTheMatchItemClickListener, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (i) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialogInterface.dismiss()
                val intent = Intent(itemClickListener.fragment.activity!!, ScoreBoardActivity::class.java)
                intent.putExtra("showHeroes", true)
                intent.putExtra("fromMatch", true)
                // position must still index the adapter's data when the button is pressed. If the
                // list has shrunk by then, this lookup throws.
                intent.putExtra("match_id", itemClickListener.fragment.playerOfTheMatchAdapter!!.getData()[position].matchId)
                itemClickListener.fragment.startActivity(intent)
            }

            DialogInterface.BUTTON_NEGATIVE -> {
                dialogInterface.dismiss()
            }
        }
    }
}
