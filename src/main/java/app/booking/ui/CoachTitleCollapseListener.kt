package app.booking.ui

import android.graphics.Typeface
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.CoachDetailActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class CoachTitleCollapseListener(val activity: CoachDetailActivity) : AppBarLayout.OnOffsetChangedListener {
    var isShow = false
    /**
     * The range, read again on each offset callback: it changes when the detail loads.
     */
    var scrollRange = -1

    // Shows the title when the app bar is fully collapsed and hides it otherwise.
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        scrollRange = appBarLayout.totalScrollRange
        // verticalOffset runs from 0 down to -totalScrollRange, so the sum is 0 only when fully
        // collapsed, e.g. range 300 with offset -300.
        if (scrollRange + verticalOffset == 0) {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title =
                    activity.titleSpan
            val font = Typeface.createFromAsset(activity.assets,
                    activity.getString(com.norvirex.fcl.R.string.font_roboto_slab_regular))
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setCollapsedTitleTypeface(font)
            isShow = true
        } else if (isShow) {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = " "

            isShow = false
        }
    }
}
