/*
 * Opens the tournament groups screen for the heroes activity's tournament. It does this only when
 * the clicked view is the positive button.
 */
package app.tournament.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt
import com.norvirex.norvirex.tournament.TournamentHeroesChangeActivityKt
import com.norvirex.fcl.R

class HeroesAddGroupClickListener(private val activity: TournamentHeroesChangeActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The view is force-unwrapped, so a null view throws; any other view id does nothing.
        if (v!!.id == R.id.btnPositive) {
            val intent = Intent(activity, TournamentGroupsActivityKt::class.java)
            intent.putExtra("tournament_id", activity.tournamentId)
            activity.startActivity(intent)
        }
    }
}
