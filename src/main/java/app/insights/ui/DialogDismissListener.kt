/*
 * Shared click listener that dismisses the dialog for its positive or negative button; other
 * button or item positions are ignored.
 */
package app.insights.ui

import android.content.DialogInterface

internal object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, position: Int) {
        when (position) {
            DialogInterface.BUTTON_NEGATIVE -> di.dismiss()
            DialogInterface.BUTTON_POSITIVE -> di.dismiss()
        }

    }

}
