/*
 * Moves the fragment's view pager to its second page, index 1, on tap; requireView throws if the
 * fragment has no view.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.R

class ViewPagerTabClickListener(val fragment: TournamentGroundInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<WrapContentViewPager>(R.id.viewPager)!!.currentItem = 1
    }
}
