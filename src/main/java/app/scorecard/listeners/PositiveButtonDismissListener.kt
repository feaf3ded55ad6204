/*
 * Singleton dialog listener that dismisses only on the positive button; other buttons are ignored.
 */
package app.scorecard.listeners

import android.content.DialogInterface

object PositiveButtonDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
        }
    }
}
