/*
 * Yes/No handler for the delete confirmation. Both buttons close the dialog, and only the positive
 * one then asks the activity to delete the match.
 */
package app.scorecard.listeners

import android.content.DialogInterface
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class MatchInfoDeleteConfirmListener(private val activity: UpcomingMatchInfoActivityKt): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> // User pressed No button
                dialog.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                activity.deleteMatch()
            }
        }
    }
}
