/*
 * Moves the tournament ground insights pager back to its first page on tap. The owner's view and
 * its viewPager must exist, or the !! throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.R

class ViewPagerResetClick(
    val owner: TournamentGroundInsightsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val mViewPager = owner.view?.findViewById<View>(R.id.viewPager) as WrapContentViewPager?
        mViewPager!!.currentItem = 0
    }
}
