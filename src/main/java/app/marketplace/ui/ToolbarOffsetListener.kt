/*
 * Listens to the seller profile app bar's offset. Once the bar has scrolled to within the
 * toolbar's height of full collapse, it sets the collapsing toolbar title to the activity's title,
 * in the typeface loaded from the asset path in the font_roboto_slab_regular string. Otherwise it
 * sets a single space as the title.
 */
package app.marketplace.ui

import android.graphics.Typeface
import androidx.appcompat.widget.Toolbar
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Shows the title on the collapsing toolbar once the app bar has scrolled up to the toolbar.
 */
class ToolbarOffsetListener(private val activity: SellerProfileActivityKt) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        val scrollRange = -appBarLayout!!.totalScrollRange
        val group = activity.findViewById<Toolbar>(R.id.toolbar)
        // Example: a scroll range of 600 and a toolbar height of 150 give a threshold of -450, so
        // offsets from -450 down to -600 show the title.
        if (verticalOffset <= scrollRange + group.height) {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = SellerProfileActivityKt.getToolbarTitle(activity)
            val typeface = Typeface.createFromAsset(activity.assets, activity.getString(com.norvirex.fcl.R.string.font_roboto_slab_regular))
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setCollapsedTitleTypeface(typeface)
        } else {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = " "
        }
    }
}
