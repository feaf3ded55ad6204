/*
 * Handles the buttons of the dialog shown for a last-match row. Negative only dismisses. Positive
 * dismisses and opens the full scoreboard for the match at the stored position, with the
 * showHeroes and fromMatch flags set. Any other button is ignored.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.model.TeamLastMatches
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

internal class TeamLastMatchDialogListener(val itemClickListener: TeamALastMatchesItemClickListener, val position: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dialog!!.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                val intentFullScoreboard = Intent(itemClickListener.lastMatchesHost.activity!!, ScoreBoardActivity::class.java)
                intentFullScoreboard.putExtra("showHeroes", true)
                intentFullScoreboard.putExtra("fromMatch", true)
                // The match is read from the host's last-matches adapter when the button is
                // pressed, so position must still point at the same row. A null adapter throws.
                val selectedMatch = AverageRunsFragment.getLastMatchesAdapter(itemClickListener.lastMatchesHost)!!.getData()[position] as TeamLastMatches
                intentFullScoreboard.putExtra("match_id", selectedMatch.matchId)
                itemClickListener.lastMatchesHost.startActivity(intentFullScoreboard)
            }
        }
    }
}
