/*
 * On click, expands the app bar of TournamentInsightsActivityKt, then calls setupTabs and then
 * applySampleNote, in that order.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.TournamentInsightsActivityKt
import com.google.android.material.appbar.AppBarLayout

class TournamentInsightsClickListener(private val activity: TournamentInsightsActivityKt) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        (activity.findCachedView(R.id.app_bar_layout) as AppBarLayout).setExpanded(true);
        activity.setupTabs()
        activity.applySampleNote()
    }
}
