/*
 * Switches the collapsing toolbar title as the app bar scrolls. Once the bar has collapsed to
 * within the toolbar's height, it shows the activity's styledTitle in the Roboto Slab regular
 * font. Otherwise it sets a single space as the title.
 */
package app.premium.feature

import android.graphics.Typeface
import androidx.appcompat.widget.Toolbar
import com.norvirex.norvirex.R
import com.norvirex.norvirex.premium.PremiumFeatureActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class AppBarOffsetListener(val activity: PremiumFeatureActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // totalScrollRange is positive and verticalOffset runs from 0 (fully expanded) down to its
        // negative, so the range is negated to compare on the same scale.
        val scrollRange = -appBarLayout.totalScrollRange
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)

        // Example: a totalScrollRange of 400 and a toolbar height of 56 give -344, so offsets from
        // -344 to -400 count as collapsed.
        if (verticalOffset <= scrollRange + toolbar.height) {
            // Collapsed state
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = activity.styledTitle

            // The typeface is loaded from assets again on each offset change while collapsed.
            val myTypeface = Typeface.createFromAsset(
                activity.assets,
                activity.getString(com.norvirex.fcl.R.string.font_roboto_slab_regular)
            )
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setCollapsedTitleTypeface(
                myTypeface)


        } else {
            // Expanded state
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = " "
        }

    }

}
