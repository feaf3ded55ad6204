/*
 * Opens the tournament groups screen from the rounds activity, but only for the positive button.
 * It passes the tournament id and sets the extra_is_add_group flag.
 */
package app.tournament.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt
import com.norvirex.norvirex.tournament.TournamentRoundsActivityKt
import com.norvirex.fcl.R

class RoundsAddGroupClickListener(private val activity: TournamentRoundsActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks on any other view id are ignored, and a null view throws.
        if (v!!.id == R.id.btnPositive) {
            val intent = Intent(activity, TournamentGroupsActivityKt::class.java)
            intent.putExtra("extra_is_add_group", true)
            intent.putExtra("tournament_id", activity.tournamentId)
            activity.startActivity(intent)
        }
    }
}
