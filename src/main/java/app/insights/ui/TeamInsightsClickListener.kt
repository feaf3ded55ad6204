/*
 * Click handler that opens the current form view all screen for a team, passing the team name, the
 * team insights type, the numeric team id and the filter lists held by the hosting team insights
 * activity.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity
import com.norvirex.norvirex.insights.TeamInsighsActivity

/**
 * Opens the current form view all screen of the team with the selected insight filters
 *
 * @param fragment Team insights fragment
 */
class TeamInsightsClickListener(val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val mIntentCurrentFormViewAll = Intent(fragment.activity, CurrentFormViewAllActivity::class.java)
        mIntentCurrentFormViewAll.putExtra("activity_title", fragment.team?.name)
        mIntentCurrentFormViewAll.putExtra("extra_type", InsightsType.TEAM_INSIGHTS)
        // The team id is kept as a string and parsed here; a value that is not a number makes
        // parseInt throw a NumberFormatException.
        mIntentCurrentFormViewAll.putExtra("Conntent Id", Integer.parseInt(fragment.teamId))
        // Each filter list is read from the host activity, so the fragment must be attached to a
        // team insights activity or the cast fails.
        mIntentCurrentFormViewAll.putExtra("tournaments", (fragment.activity as TeamInsighsActivity).tournamentFilters)
        mIntentCurrentFormViewAll.putExtra("overs", (fragment.activity as TeamInsighsActivity).oversFilters)
        mIntentCurrentFormViewAll.putExtra("teams", (fragment.activity as TeamInsighsActivity).teamFilters)
        mIntentCurrentFormViewAll.putExtra("ball_type", (fragment.activity as TeamInsighsActivity).ballTypeFilters)
        mIntentCurrentFormViewAll.putExtra("match_inning", (fragment.activity as TeamInsighsActivity).matchInningFilters)
        fragment.startActivity(mIntentCurrentFormViewAll)
    }
}
