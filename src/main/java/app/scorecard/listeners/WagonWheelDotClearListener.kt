/*
 * Handles the dot ball help dialog: its positive button dismisses the dialog and finishes the
 * activity of the dot enable listener that showed it.
 */
package app.scorecard.listeners

import android.content.DialogInterface
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt

class WagonWheelDotClearListener(val instance: WagonWheelDotEnableListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
            WagonWheelActivityKt.finish(instance.activity)
        }
    }
}
