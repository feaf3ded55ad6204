/*
 * On each click, moves the fragment's pager to index 1, whatever page is showing. The pager is
 * looked up again on every click.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.R

class PagerNextClickListener(private val fragment: PlayerInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewPager =  fragment.requireView().findViewById<WrapContentViewPager>(R.id.viewPager)
        viewPager.currentItem = 1
    }
}
