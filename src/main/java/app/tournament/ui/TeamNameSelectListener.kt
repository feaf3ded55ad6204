package app.tournament.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt

/**
 * Item-click handler for the team name list.
 *
 * When a listed name matches a team, stores the team ID and name,
 * updates the target title label and calls [fetchStandings].
 */
class TeamNameSelectListener(
    private val activity: CalculateNRRActivityKt,
    private val modelArrayAdapter: ArrayAdapter<*>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Linear scan: the first team whose name matches ignoring case wins, so duplicate names
        // resolve to the earliest team in the list.
        for (team in activity.teamList) {
            // The item does not depend on team but is re-read on each pass; the cast throws if the
            // adapter holds non-String items.
            val selectedName = modelArrayAdapter.getItem(position)!! as String
            if (selectedName.equals(team.name, true)) {
                // If no team matches, nothing is stored, the title keeps its text and standings
                // are not fetched.
                activity.teamId = team.pk_teamID
                activity.selectedTeamName = team.name

                val tvTargetTitle: TextView = activity.findViewById(R.id.tvTargetTitle)
                tvTargetTitle.text = activity.getString(
                    com.norvirex.fcl.R.string.set_the_target,
                    activity.selectedTeamName
                )
                activity.fetchStandings()
                // Stops at the first match so standings are fetched at most once per tap.
                break
            }
        }
    }
}
