/*
 * Dismisses the dialog on either the positive or the negative button; any other button leaves it
 * open. Being an object, one shared instance serves every dialog.
 */
package app.insights.ui

import android.content.DialogInterface

object UpcomingInsightsInfoDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog!!.dismiss()
            }
        }
    }
}
