/*
 * Dismisses the dialog when its positive button is clicked; any other button is ignored.
 */
package app.challenges

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
        }
    }
}
