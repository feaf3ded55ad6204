/*
 * Maps the clicked view's tag to a number and passes it to the activity's shot filter; for
 * example, a tag of "Fours " trims to "Fours" and calls setShotFilter(4).
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt

class PlayerWagonWheelShotTypeClickListener internal constructor(private val activity: PlayerWagonWheelActivityKt) :
    View.OnClickListener {

    override fun onClick(view: View) {

        // A null tag becomes the string "null", and any tag outside the six labels falls through
        // the when with no call.
        val filterName = view.tag.toString().trim()
        when (filterName) {

            "Dots" -> activity.setShotFilter(
                0
            )
            "Singles" -> activity.setShotFilter(
                1
            )
            "2's and 3's" -> activity.setShotFilter(
                2
            )
            "Fours" -> activity.setShotFilter(
                4
            )
            "Sixes" -> activity.setShotFilter(
                6
            )
            "Out" -> activity.setShotFilter(
                7
            )
        }
    }
}
