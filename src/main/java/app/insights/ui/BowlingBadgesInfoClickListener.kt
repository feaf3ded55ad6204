/*
 * On each click, asks the fragment to show the bowling-badges help text against the
 * ivInfoBowlingBadges image, throwing if fieldingComparison, badgesData or graphConfig is still
 * null.
 */
package app.insights.ui

import android.view.View

import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BowlingBadgesInfoClickListener(private val fragment: FieldingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showInfo(
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoBowlingBadges),
            fragment.fieldingComparison!!.badgesData!!.graphConfig!!.helpText,
            0
        )
    }
}
