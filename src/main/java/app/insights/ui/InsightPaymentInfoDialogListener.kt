/*
 * Dismisses the dialog only when its positive button is pressed; other buttons leave it open.
 */
package app.insights.ui

import android.content.DialogInterface

object InsightPaymentInfoDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog?.dismiss()
        }
    }
}
