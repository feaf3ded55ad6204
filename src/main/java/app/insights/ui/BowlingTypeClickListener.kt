/*
 * Turns the label in a tapped view's tag into a numeric shot filter on the bowling insights
 * fragment.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingTypeClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The trim drops leading and trailing characters at or below a space, so " Fours " gives
        // 4. Codes 3 and 5 are never sent, and unknown tags do nothing.
        when (v.tag.toString().trim { it <= ' ' }) {
            "Dots" -> fragment.applyShotFilter(0)
            "Singles" -> fragment.applyShotFilter(1)
            "2's and 3's" -> fragment.applyShotFilter(2)
            "Fours" -> fragment.applyShotFilter(4)
            "Sixes" -> fragment.applyShotFilter(6)
            "Out" -> fragment.applyShotFilter(7)
        }
    }
}
