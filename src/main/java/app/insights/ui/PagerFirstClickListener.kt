/*
 * Switches the face-off fragment's view pager to its first page, index 0, when the bound view is
 * clicked.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.R

class PagerFirstClickListener(private val owner: FaceOffInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.requireView().findViewById<WrapContentViewPager>(R.id.viewPager).currentItem = 0
    }
}
