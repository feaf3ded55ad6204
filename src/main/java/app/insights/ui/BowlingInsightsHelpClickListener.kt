/*
 * On click, shows the extras config's help text as info anchored to the ivInfoExtras image,
 * passing 0L; bowlingInsights and its extras config must be non-null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingInsightsHelpClickListener(val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showInfo(
            fragment.findCachedViewById(R.id.ivInfoExtras) as SquaredImageView,
            fragment.bowlingInsights!!.insightsGraphConfigKt.extras!!.helpText,
            0L
        )
    }
}
