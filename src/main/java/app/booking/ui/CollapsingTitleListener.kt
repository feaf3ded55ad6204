/*
 * Shows the styled shop title in the collapsing toolbar only while the app bar is fully collapsed,
 * and blanks it again once it starts to expand.
 */
package app.booking.ui

import android.graphics.Typeface
import com.norvirex.norvirex.booking.CricketShopDetailActivity
import com.norvirex.fcl.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_cricket_shop_detail.*

class CollapsingTitleListener(private val activity: CricketShopDetailActivity) : AppBarLayout.OnOffsetChangedListener {
    // Lets the title be reset only once after leaving the collapsed state, not on every offset
    // change.
    private var isTitleSet: Boolean = false
    // -1 means not read yet; the range is read on the first offset change and then kept.
    private var scrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }
        // verticalOffset runs from 0 down to minus the range, so a range of 300 with offset -300
        // sums to 0, meaning fully collapsed.
        if (scrollRange + verticalOffset == 0) {
            activity.collapsing_toolbar.title = activity.styledTitle
            val titleFontName = activity.getString(R.string.font_roboto_slab_regular)
            val titleTypeface = Typeface.createFromAsset(activity.assets, titleFontName)
            activity.collapsing_toolbar.setCollapsedTitleTypeface(titleTypeface)
            isTitleSet = true
        } else if (isTitleSet) {
            activity.collapsing_toolbar.title = " "
            isTitleSet = false
        }
    }
}
