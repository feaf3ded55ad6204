/*
 * On click, expands the activity's app bar and then asks TeamInsighsActivity to fetch the team
 * insights again.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.google.android.material.appbar.AppBarLayout

class TeamInsightsAppBarClickListener(private val activity: TeamInsighsActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        (activity.findCachedView(R.id.app_bar_layout) as AppBarLayout).setExpanded(true);
        activity.fetchTeamInsights();
    }
}
