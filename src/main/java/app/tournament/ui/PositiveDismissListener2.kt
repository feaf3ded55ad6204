/*
 * Stateless shared listener that dismisses a dialog only when its positive button is pressed.
 */
package app.tournament.ui

import android.content.DialogInterface

object PositiveDismissListener2: DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            di.dismiss()
        }

    }

}
