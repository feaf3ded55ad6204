/*
 * Opens the team filter: blanks the collapsing toolbar title, then shows the list the activity
 * already holds or asks the activity to fetch it.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.google.android.material.appbar.CollapsingToolbarLayout

class TeamInsightsFilterClickListener(activity: TeamInsighsActivity?) : View.OnClickListener {
    val activity: TeamInsighsActivity?

    init {
        this.activity = activity
    }

    override fun onClick(v: View) {
        // A single space blanks the title; a null activity makes the !! throw.
        activity!!.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = " "
        // Shows the list already loaded and fetches only when it is empty.
        if (activity.filterData.size > 0) {
            activity.openFilter()
        } else
            activity.fetchTeamFilters()
    }
}
