/*
 * Closes the success alert shown by SetPinResponseCallback and finishes that callback's activity.
 */
package app.fragment

import android.content.DialogInterface

internal class FinishOnOkListener(private val owner: SetPinResponseCallback) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button dismisses the dialog
        // and finishes the activity. Any other button does nothing here.
        when (which) {
            -1 -> {
                dialog.dismiss()
                owner.activity.finish()
            }
        }

    }

}
