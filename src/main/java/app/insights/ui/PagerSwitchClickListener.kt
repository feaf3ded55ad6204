/*
 * Moves the fragment's view pager to its third page, index 2, whenever the attached view is
 * clicked.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.R

class PagerSwitchClickListener(private val fragment: TournamentGroundInsightsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireView().findViewById<WrapContentViewPager>(R.id.viewPager)
            .setCurrentItem(2)
    }
}
