/*
 * Only the positive button closes the dialog, and a null dialog there throws.
 */
package app.tournament.ui

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> dialog!!.dismiss()
        }
    }
}
