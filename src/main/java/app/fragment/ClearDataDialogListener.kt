/*
 * Handles the clear-data confirmation buttons. The positive button dismisses the dialog, then runs
 * the activity's data clearing, reached through the owning click listener; the negative button
 * only dismisses.
 */
package app.fragment

import android.content.DialogInterface

class ClearDataDialogListener(val owner: ClearDataClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (i) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialogInterface.dismiss()
                owner.activity.clearAppDataWithDialog()
            }
            DialogInterface.BUTTON_NEGATIVE -> dialogInterface.dismiss()
        }
    }
}
