/*
 * Switches the face-off fragment's view pager to its second page, index 1, when the bound view is
 * clicked.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.R

class PagerSecondClickListener(private val host: FaceOffInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.requireView().findViewById<WrapContentViewPager>(R.id.viewPager).currentItem = 1
    }
}
