/*
 * Handles the add-umpire confirmation dialog: the positive button closes the activity with
 * RESULT_OK, the negative one only dismisses the dialog.
 */
package app.booking.ui

import android.app.Activity
import android.content.DialogInterface
import com.norvirex.norvirex.booking.AddUmpireActivityKt

class DialogResultListener(private val activity: AddUmpireActivityKt) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; any
        // other button does nothing.
        when (which) {
            -1 -> {
                dialog?.dismiss()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            -2 -> {
                dialog?.dismiss()
            }
        }
    }
}
