/*
 * Click listener that finds the fragment's view pager by id and moves it to index 2, the third
 * page; requireView throws if the fragment has no view.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.R

class OpenThirdTabListener(private val fragment: PlayerInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<WrapContentViewPager>(R.id.viewPager).currentItem = 2
    }

}
