/*
 * Maps a tap on the run-type list to a run value that redraws the wagon wheel shots.
 */
package app.scorecard.listeners

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.norvirex.model.StatesModel
import com.chad.library.adapter.base.listener.OnItemClickListener

class RunTypeClickListener(val fragment: PlayerWagonWheelFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Position 0 shows all shots and is passed as -1.
        if (position == 0) {
            fragment.redrawFilteredShots(-1)
        } else {
            // The title decides the value: dots (any case) gives 0, and exact 1's, 2's, 3's, 4's
            // or 6's give that run count, so 4's redraws with 4. Any other title leaves the
            // drawing unchanged.
            val filter: String = (adapter.data[position] as StatesModel).title
            if (filter.equals("dots", ignoreCase = true)) {

                fragment.redrawFilteredShots(0)
            } else if (filter == "1's") {

                fragment.redrawFilteredShots(1)
            } else if (filter == "2's") {

                fragment.redrawFilteredShots(2)
            } else if (filter == "3's") {

                fragment.redrawFilteredShots(3)
            } else if (filter == "4's") {

                fragment.redrawFilteredShots(4)
            } else if (filter == "6's") {

                fragment.redrawFilteredShots(6)
            }
        }
    }
}
