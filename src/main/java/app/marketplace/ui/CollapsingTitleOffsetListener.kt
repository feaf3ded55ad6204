/*
 * Shows the collapsing toolbar's title only when the app bar is nearly collapsed and blanks it
 * otherwise. On each offset change it reads the toolbar and collapsing layout from the activity
 * and takes the title text from its titleSpan.
 */
package app.marketplace.ui

import android.graphics.Typeface
import androidx.appcompat.widget.Toolbar
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.SellerProfileForBuyerActivityKt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class CollapsingTitleOffsetListener(private val activity: SellerProfileForBuyerActivityKt) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = -appBarLayout.totalScrollRange
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // verticalOffset runs from 0 down to minus the scroll range. For example, a range of 300
        // and a 56px toolbar show the title at offsets of -244 or lower.
        if (verticalOffset <= scrollRange + toolbar.height) {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = activity.titleSpan

            // The typeface is loaded from assets again on every offset change that reaches this
            // branch.
            val typeface = Typeface.createFromAsset(activity.assets,activity.getString(com.norvirex.fcl.R.string.font_roboto_slab_regular))
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setCollapsedTitleTypeface(typeface)

        } else {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = " "
        }
    }
}
