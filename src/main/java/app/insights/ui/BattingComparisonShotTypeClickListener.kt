/*
 * Click listener that turns a shot-type view's tag into a numeric code and passes it, with the
 * filter list and target view given at construction, to the fragment's applyShotFilter.
 */
package app.insights.ui

import android.view.View
import java.util.ArrayList

/**
 * Maps the clicked view's tag to a run type and applies it as filter
 */
class BattingComparisonShotTypeClickListener (
    private val fragment: BattingComparisonFragment,
    private val filterList: ArrayList<*>,
    private val targetView: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tag is first stripped of leading and trailing spaces and control characters; a tag
        // matching no label does nothing, and the codes skip 3 and 5, e.g. "Fours" gives 4.
        when (v.tag.toString().trim { it <= ' ' }) {
            "Dots" -> fragment.applyShotFilter(0, filterList, targetView)
            "Singles" -> fragment.applyShotFilter(1, filterList, targetView)
            "2's and 3's" -> fragment.applyShotFilter(2, filterList, targetView)
            "Fours" -> fragment.applyShotFilter(4, filterList, targetView)
            "Sixes" -> fragment.applyShotFilter(6, filterList, targetView)
            "Out" -> fragment.applyShotFilter(7, filterList, targetView)
        }
    }

}
