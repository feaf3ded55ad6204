/*
 * Handles the answer to a confirm dialog for one device row: positive dismisses and removes the
 * device at the stored position, while negative only dismisses.
 */
package app.insights.ui

import android.content.DialogInterface

class DialogConfirmClickListener(
    private val owner: DeviceListDialogFragment,
    private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                owner.removeDevice(position)
            }

            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
        }
    }
}
