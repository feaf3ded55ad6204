/*
 * Dismisses the dialog only on its positive button and ignores every other button.
 */
package app.tournament.ui

import android.content.DialogInterface

object ConfirmDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> dialog!!.dismiss()
        }
    }
}
