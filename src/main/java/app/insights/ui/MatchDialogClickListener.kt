/*
 * Answers the full-scoreboard confirm dialog. The positive button opens the scoreboard for the
 * match at the stored position, and the negative button only closes the dialog.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

class MatchDialogClickListener(private val owner: ScoreboardItemClick, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // The dialog is dismissed before the new activity starts. Other button values,
                // such as neutral, fall through with the dialog left open.
                dialog.dismiss()

                // The match id comes from the fragment's teamBAdapter at this position. The
                // fragment must still be attached, or activity!! throws.
                owner.fragment.startActivity(
                    Intent(
                        owner.fragment.activity!!,
                        ScoreBoardActivity::class.java
                    )
                        .putExtra("showHeroes", true)
                        .putExtra("fromMatch", true)
                        .putExtra(
                            "match_id",
                            owner.fragment.teamBAdapter!!.getData()[position]!!.matchId
                        )
                )
            }
            // A negative answer only closes the dialog; nothing is launched.
            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
        }
    }
}
