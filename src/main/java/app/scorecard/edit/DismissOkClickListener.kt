/*
 * Stateless shared listener that dismisses the dialog only when its positive button is pressed and
 * ignores every other button.
 */
package app.scorecard.edit

import android.content.DialogInterface

object DismissOkClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (i) {
            DialogInterface.BUTTON_POSITIVE -> di.dismiss()
        }
    }
}
