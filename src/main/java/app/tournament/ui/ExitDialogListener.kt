package app.tournament.ui

import android.app.Activity
import android.content.DialogInterface

/**
 * Closes the screen with a cancelled result when the positive button is pressed.
 */
class ExitDialogListener(private val owner: TeamsLoadCallback) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
            // The caller gets RESULT_CANCELED with no data.
            owner.activity.setResult(Activity.RESULT_CANCELED)
            owner.activity.finish()
        }
    }
}
