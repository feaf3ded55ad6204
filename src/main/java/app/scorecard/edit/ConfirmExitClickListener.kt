/*
 * Handles a two-button confirmation dialog: the negative button only closes it, while the positive
 * button closes it and then asks the activity to delete a ball.
 */
package app.scorecard.edit

import android.content.DialogInterface
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

class ConfirmExitClickListener(private val activity: ScoreboardEditActivityKt) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Any other button, such as neutral, matches no branch and leaves the dialog open.
        when (i) {
            DialogInterface.BUTTON_NEGATIVE -> di.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                di.dismiss()
                activity.deleteBall()
            }
        }
    }
}
