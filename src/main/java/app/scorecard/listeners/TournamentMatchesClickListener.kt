/*
 * Opens the tournament matches screen from the match info fragment. It passes the current match id
 * and the tournament id given at construction, then runs the forward transition on the fragment's
 * activity.
 */
package app.scorecard.listeners

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.tournament.TournamentMatchesActivity

class TournamentMatchesClickListener(
    private val owner: MatchInfoFragment,
    private val tournament: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(owner.activity, TournamentMatchesActivity::class.java)
        intent.putExtra("match_id", owner.getMatchId())
        intent.putExtra("tournamentId", tournament)
        owner.startActivity(intent)
        AppUtils.animateTransition(owner.activity, true)
    }
}
