/*
 * Click handler for a result dialog tied to an AddRoundsCallback's activity. The negative button
 * finishes that activity with RESULT_OK. The positive button opens the tournament groups screen
 * for the same tournament id and leaves the current activity open. Clicks from any other view id
 * are ignored.
 */
package app.tournament.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt
import com.norvirex.fcl.R

class ResultDialogClickListener(private val host: AddRoundsCallback) : View.OnClickListener {
        override fun onClick(v: View) {
            val id = v.id
            when (id) {
                R.id.btnNegative -> {
                    host.activity.setResult(Activity.RESULT_OK)
                    host.activity.finish()
                }
                R.id.btnPositive -> {
                    val intent = Intent(host.activity, TournamentGroupsActivityKt::class.java)
                    intent.putExtra("tournament_id", host.activity.tournamentId)
                    host.activity.startActivity(intent)
                }
            }
        }

}
