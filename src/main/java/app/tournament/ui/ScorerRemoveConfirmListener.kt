/*
 * Answers the remove-scorer confirmation dialog. Positive dismisses and then deletes the scorer,
 * while negative only dismisses.
 */
package app.tournament.ui

import android.content.DialogInterface
import com.norvirex.norvirex.tournament.TournamentScorerActivityKt
import com.norvirex.norvirex.tournament.deleteScorer

class ScorerRemoveConfirmListener(
    private val activity: TournamentScorerActivityKt,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                // The position is fixed when the listener is built, so it must still point at the
                // same row when the user confirms.
                deleteScorer(activity, position)
            }
            DialogInterface.BUTTON_NEGATIVE -> dialog!!.dismiss()
        }
    }
}
