/*
 * Handles the add-scorer result dialog. Positive dismisses it, reports RESULT_OK to the caller and
 * closes the screen; negative only dismisses it and leaves the screen open.
 */
package app.booking.ui

import android.app.Activity
import android.content.DialogInterface
import com.norvirex.norvirex.booking.AddScorerActivityKt

class ScorerResultDialogClick(val activity: AddScorerActivityKt) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        when (whichButton) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                // Set before finish so the calling screen receives OK in its activity result.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            DialogInterface.BUTTON_NEGATIVE ->                 // Handle the negative click here by dismissing the dialog
                dialog.dismiss()
        }
    }
}
