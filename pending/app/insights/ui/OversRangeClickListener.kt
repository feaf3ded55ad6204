/*
 * On click, passes the fragment's from overs, to overs and overs range to applyOversRange; a null
 * from or to value throws.
 */
package app.insights.ui

import android.view.View

class OversRangeClickListener(
    private  val fragment: TournamentInsightsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.applyOversRange(
            fragment.getFromOvers()!!,
            fragment.getToOvers()!!,
            fragment.getOversRange()
        )
    }
}
