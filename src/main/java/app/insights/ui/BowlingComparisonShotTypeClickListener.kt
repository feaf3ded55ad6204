/*
 * Maps the tapped view's tag text to a numeric shot code and passes it to the fragment's
 * filterShots, together with the stored shot list and view.
 */
package app.insights.ui

import android.view.View

class BowlingComparisonShotTypeClickListener(private val fragment: BowlingComparisonFragment, private val shotList: ArrayList<Any>, private val view: View) : View.OnClickListener  {

    override fun onClick(v: View) {
        // For example, "2's and 3's" gives 2 and "Out" gives 7. A null tag becomes the string
        // "null", which falls to else like any unknown tag and does nothing.
        when(v.tag.toString().trim { it <= ' ' }) {
            "2's and 3's" ->  fragment.filterShots(2,shotList,view)
            "Singles"-> fragment.filterShots(1,shotList,view);
            "Out"-> fragment.filterShots(7,shotList,view);
            "Dots"-> fragment.filterShots(0,shotList,view);
            "Fours"-> fragment.filterShots(4,shotList,view);
            "Sixes"-> fragment.filterShots(6,shotList,view);
            else -> {
            }
        }
    }

}
