/*
 * Reacts to the info dialog shown by AllRoundsCallback. When the positive button is pressed, it
 * closes the dialog and starts the add-rounds screen for the owner's tournament, asking for a
 * result under the owner activity's request code. Other buttons are ignored.
 */
package app.tournament.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.tournament.AddRoundsActivityKt

/**
 * Opens the add rounds screen when the positive button is pressed.
 */
class AddRoundsDialogListener(private val owner: AllRoundsCallback) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
            val intent1 = Intent(
                owner.activity,
                AddRoundsActivityKt::class.java
            )
            intent1.putExtra("tournament_id", owner.activity.tournamentId)
            intent1.putExtra("extra_tournament_rounds", ArrayList<Any>())
            owner.activity.startActivityForResult(
                intent1,
                owner.activity.requestCode
            )
        }
    }
}
