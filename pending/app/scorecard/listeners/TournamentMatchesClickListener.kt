package app.scorecard.listeners

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.tournament.TournamentMatchesActivity
import k.d.b.f_2

class TournamentMatchesClickListener(
    private val owner: MatchInfoFragment,
    private val tournament: f_2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses the fragment's activity as context and for the transition.
        val intent = Intent(owner.activity, TournamentMatchesActivity::class.java)
        // Passes the current match id along with the tournament id.
        intent.putExtra("match_id", owner.getMatchId())
        intent.putExtra("tournamentId", tournament.a)
        owner.startActivity(intent)
        AppUtils.animateTransition(owner.activity, true)
    }
}
