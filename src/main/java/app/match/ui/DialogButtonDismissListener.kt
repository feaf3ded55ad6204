/*
 * Dismisses the dialog when its negative or positive button is pressed; any other button value is
 * ignored.
 */
package app.match.ui

import android.content.DialogInterface

object DialogButtonDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dialog?.dismiss()
            DialogInterface.BUTTON_POSITIVE -> dialog?.dismiss()
        }
    }
}
