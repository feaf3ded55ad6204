/*
 * Opens the round-adding screen when a view is clicked, passing the tournament id and the
 * activity's current rounds, and expects a result back under the activity's request code.
 */
package app.tournament.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import com.norvirex.norvirex.tournament.TournamentRoundsActivityKt

class AddRoundClickListener (
    val activity: TournamentRoundsActivityKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(activity, AddRoundsActivityKt::class.java)
        intent.putExtra("tournament_id", activity.tournamentId)
        intent.putExtra("extra_tournament_rounds", activity.rounds)
        activity.startActivityForResult(intent, activity.requestCode)
    }
}
