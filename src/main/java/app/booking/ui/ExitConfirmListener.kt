/*
 * Handles an exit-confirmation dialog: positive dismisses it and finishes the activity with
 * RESULT_OK, negative only dismisses it.
 */
package app.booking.ui

import android.app.Activity
import android.content.DialogInterface
import com.norvirex.norvirex.booking.AddCommentatorActivityKt

class ExitConfirmListener(private val activity: AddCommentatorActivityKt) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other button code, such as neutral, falls through and does nothing.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog!!.dismiss()

            }
        }
    }

}
