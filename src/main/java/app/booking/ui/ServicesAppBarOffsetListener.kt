/*
 * Switches the collapsing toolbar title of ServicesProfileActivity as the app bar scrolls. When
 * collapsed, it shows the styled player name in a font loaded from assets; when expanded, the
 * title is a single space.
 */
package app.booking.ui

import android.graphics.Typeface
import androidx.appcompat.widget.Toolbar
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.ServicesProfileActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

class ServicesAppBarOffsetListener(private val activity: ServicesProfileActivity) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // Offsets run from 0 down to minus the total scroll range, and the threshold leaves room
        // for the toolbar and tabs. For example, a range of 600 with a toolbar of 56 and tabs of
        // 48 gives -496, so any offset of -496 or lower counts as collapsed.
        val maxOffset = -appBarLayout.totalScrollRange + activity.findViewById<Toolbar>(R.id.toolbar).height + activity.findViewById<TabLayout>(R.id.tabLayout).height
        if (i <= maxOffset) {
            // Show the styled title when the toolbar is collapsed
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = activity.spannablePlayerName
            val typeFace = Typeface.createFromAsset(activity.assets, activity.getString(com.norvirex.fcl.R.string.font_roboto_slab_regular))
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
                .setCollapsedTitleTypeface(typeFace)
        } else {
            // Clear the title when the toolbar is expanded
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = " "
        }
    }
}
