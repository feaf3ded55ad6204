/*
 * Handles the buttons of the confirmation dialog for removing one official from the officials
 * list.
 */
package app.tournament.ui

import android.content.DialogInterface
import com.norvirex.norvirex.model.MatchOfficials

class OfficialDeleteDialogListener(
    val fragment: OfficialsFragment,
    val official: MatchOfficials,
    val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // Positive closes the dialog and then asks the fragment to remove the official at the
        // stored position; negative only closes it; other buttons are ignored.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                di.dismiss()
                fragment.removeOfficial(official, position)
            }
            DialogInterface.BUTTON_NEGATIVE -> di.dismiss()
        }
    }
}
