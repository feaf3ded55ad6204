package app.insights.ui

import android.view.View

class BowlingComparisonShotTypeClickListener(private val filter: BowlingComparisonFragment, private val shotList: ArrayList<Any>, private val view: View) : View.OnClickListener  {

    override fun onClick(v: View) {
        // Tag is trimmed of characters at or below space before matching. "Out" maps to 7. Unknown
        // tags do nothing.
        when(v.tag.toString().trim { it <= ' ' }) {
            "2's and 3's" ->  filter.filterShots(2,shotList,view)
            "Singles"-> filter.filterShots(1,shotList,view);
            "Out"-> filter.filterShots(7,shotList,view);
            "Dots"-> filter.filterShots(0,shotList,view);
            "Fours"-> filter.filterShots(4,shotList,view);
            "Sixes"-> filter.filterShots(6,shotList,view);
            else -> {
            }
        }
    }

}
