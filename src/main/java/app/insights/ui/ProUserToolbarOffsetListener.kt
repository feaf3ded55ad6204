/*
 * Shows the pro title on the collapsing toolbar of ProUserActivityKt only while the app bar is
 * fully collapsed, and blanks it otherwise. The scroll range is read once, on the first offset
 * event. titleShown records the current state, so the title is blanked only once each time the bar
 * leaves the collapsed position.
 */
package app.insights.ui

import android.graphics.Typeface
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.ProUserActivityKt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class ProUserToolbarOffsetListener(private val activity: ProUserActivityKt) : AppBarLayout.OnOffsetChangedListener {

    /**
     * -1 marks that the range has not been read yet; later changes to the layout's range are not
     * picked up.
     */
    private var totalScrollRange: Int = -1
    private var titleShown = true

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Example: with a range of 300, an offset of -300 sums to 0 and shows the title. An offset
        // of -120 sums to 180 and blanks the title if it is shown.
        if (totalScrollRange == -1) totalScrollRange = appBarLayout.totalScrollRange

        // The title is shown only while the toolbar is fully collapsed
        if (totalScrollRange + offset == 0) {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = activity.getString(com.norvirex.fcl.R.string.norvirex_pro)
            // The typeface is loaded from assets again on every event that reaches full collapse,
            // not cached.
            val typeface = Typeface.createFromAsset(activity.assets, activity.getString(com.norvirex.fcl.R.string.font_roboto_slab_regular))
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setCollapsedTitleTypeface(typeface)
            titleShown = true
        } else if (titleShown) {
            activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = " "
            titleShown = false
        }
    }
}
