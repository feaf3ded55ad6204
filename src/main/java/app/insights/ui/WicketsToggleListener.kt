/*
 * Click handler that toggles the wickets paint in BowlingComparisonFragment, passing whether the
 * player A name label currently has no paint flags set.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class WicketsToggleListener(val owner: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val textView = owner.requireView().findViewById<TextView>(R.id.tvWicketsInMatchesPlayerAName)
        val isFilled = textView.paintFlags == 0
        BowlingComparisonFragment.toggleWicketsPaint(owner, isFilled, true)
    }
}
