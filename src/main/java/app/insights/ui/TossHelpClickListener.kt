/*
 * On click, shows the toss config's help text as info anchored to the ivInfoToss image, passing
 * 0L; tossComparision must be parsed first.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TossHelpClickListener(val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showInfo(
            fragment.findCachedViewById(R.id.ivInfoToss) as SquaredImageView,
            fragment.tossComparision!!.graphConfig!!.helpText,
            0L
        )
    }
}
