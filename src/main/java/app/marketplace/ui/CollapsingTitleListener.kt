/*
 * Watches the app bar offset on the post detail screen and switches the collapsing toolbar title.
 * It shows titleSpan, in the font named by font_roboto_slab_regular, only when the bar is fully
 * collapsed, and blanks the title again once it starts to expand.
 */
package app.marketplace.ui

import android.graphics.Typeface
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Tracks how much the AppBarLayout is collapsed, shows the title in the collapsing
 * toolbar once the bar is fully collapsed and clears it again when it expands.
 */
class CollapsingTitleListener(private val activity: MarketPlacePostDetailActivity) : AppBarLayout.OnOffsetChangedListener {
    /**
     * The value -1 means the range has not been measured yet. The first callback stores
     * totalScrollRange here, and it is never read again.
     */
    var scrollRange = -1
    var titleVisible = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }
        // The offset runs from 0 when expanded down to minus the scroll range. With a range of
        // 300, an offset of -300 gives 0, which is the fully collapsed case.
        val newValue = scrollRange + verticalOffset
        if (newValue == 0) {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title =
                activity.titleSpan
            val font = Typeface.createFromAsset(
                activity.assets,
                activity.getString(com.norvirex.fcl.R.string.font_roboto_slab_regular)
            )
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                .setCollapsedTitleTypeface(font)
            titleVisible = true
        } else if (titleVisible) {
            // titleVisible makes this reset run once per expansion rather than on every offset
            // change. The title is set to a single space, not an empty string.
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = " "
            titleVisible = false
        }
    }
}
