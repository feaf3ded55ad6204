/*
 * On click, shows the last-matches config's shareText as info anchored to the ivInfoCurrentForm
 * image, passing 0L; teamInsights and its config chain must be non-null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TeamFormHelpClickListener(val fragment: TeamInsightsFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.showInfo(
                fragment.findCachedViewById(R.id.ivInfoCurrentForm) as SquaredImageView,
                fragment.teamInsights!!.insightsGraphConfigKt!!.lastMatches!!.shareText,
                0L
            )
        }
    }
