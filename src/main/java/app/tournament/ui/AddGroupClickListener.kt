/*
 * Opens the group-adding screen when a view is clicked, passing the current tournament id and
 * expecting a result back under the activity's group request code.
 */
package app.tournament.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.tournament.AddGroupActivityKt
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt

class AddGroupClickListener (
    val activity: TournamentGroupsActivityKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(activity, AddGroupActivityKt::class.java)
        intent.putExtra("tournament_id", activity.tournamentId)
        activity.startActivityForResult(intent, activity.groupRequestCode)
    }
}
