/*
 * Stateless shared listener that dismisses the dialog only on the positive button;
 * SyncRequestCallback passes it to its edit-warning alert.
 */
package app.scorecard.edit

import android.content.DialogInterface

object DismissPositiveClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (i) {
            DialogInterface.BUTTON_POSITIVE -> di.dismiss()
        }
    }
}
