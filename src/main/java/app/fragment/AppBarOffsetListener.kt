/*
 * Shows the collapsing toolbar's title, set in a Roboto Slab typeface, only once the app bar has
 * scrolled far enough up. Otherwise the title is kept blank. It runs on every offset change
 * reported by the AppBarLayout.
 */
package app.fragment

import android.graphics.Typeface
import androidx.appcompat.widget.Toolbar
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

internal class AppBarOffsetListener(private val activity: UserProfileActivityKt) : AppBarLayout.OnOffsetChangedListener {

    @Override
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is 0 when the bar is fully expanded and falls to -totalScrollRange when it is
        // fully collapsed, so the range is negated to match.
        val verticalRange = -appBarLayout.totalScrollRange
        // The threshold sits one toolbar height before full collapse. For example, a range of 500
        // and a toolbar of 150 give -350. An offset of -400 shows the title, while -200 blanks it.
        val reverseVerticalOffset = verticalRange + activity.findViewById<Toolbar>(R.id.toolbar).height

        if (verticalOffset <= reverseVerticalOffset) {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = activity.styledName
            // The typeface is loaded from assets again on each offset change inside the collapsed
            // zone, using the asset path held in a string resource.
            val tf = Typeface.createFromAsset(activity.assets, activity.getString(com.norvirex.fcl.R.string.font_roboto_slab_regular))
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setCollapsedTitleTypeface(tf)
        } else {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = " "
        }
    }

}
