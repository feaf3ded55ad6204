/*
 * Handles the wagon wheel help dialog: its positive button dismisses the dialog and finishes the
 * activity of the enable listener that showed it.
 */
package app.scorecard.listeners

import android.content.DialogInterface
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt

class WagonWheelClearListener(val instance: WagonWheelEnableListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
            WagonWheelActivityKt.finish(instance.activity)
        }
    }
}
