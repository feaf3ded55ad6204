/*
 * Dialog click handler, shared as one object, that closes the dialog on the positive button only.
 */
package app.scorecard.listeners

import android.content.DialogInterface

object ConfirmDismissListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
        }
    }
}
