/*
 * Handles the buttons of a dialog raised for one row of the team last-matches list. The positive
 * button dismisses the dialog and opens the scoreboard for that row's match, with showHeroes and
 * fromMatch set to true; the negative button only dismisses. The position is fixed at
 * construction, so it must still point at the same row when a button is pressed.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.model.TeamLastMatches
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

class TeamMatchDialogListener(private val dialogHost: ScoreboardItemClickListener, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                // The fragment's activity is force-unwrapped, so a press after the fragment has
                // detached throws.
                val intent = Intent(dialogHost.fragment.activity!!, ScoreBoardActivity::class.java)
                intent.putExtra("showHeroes", true)
                intent.putExtra("fromMatch", true)
                intent.putExtra("match_id", (dialogHost.fragment.teamLastMatchesAdapter!!.getData()[position] as TeamLastMatches).matchId)
                dialogHost.fragment.startActivity(intent)
            }
            DialogInterface.BUTTON_NEGATIVE -> dialog!!.dismiss()
        }
    }
}
