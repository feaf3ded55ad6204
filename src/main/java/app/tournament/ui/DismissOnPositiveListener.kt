/*
 * A single shared, stateless listener that dismisses a dialog only when its positive button is
 * pressed; any other button does nothing here.
 */
package app.tournament.ui

import android.content.DialogInterface

/**
 * Implementation of a simple dialog listener
 */
object DismissOnPositiveListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
        }
    }
}
