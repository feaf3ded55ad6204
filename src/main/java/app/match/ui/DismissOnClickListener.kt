/*
 * Dismisses the dialog for the positive button only; other buttons do nothing.
 */
package app.match.ui

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
        }
    }
}
