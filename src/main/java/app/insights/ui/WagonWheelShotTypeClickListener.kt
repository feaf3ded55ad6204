/*
 * On click, asks the wagon wheel activity to select shot type -1; nothing else changes here.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt

class WagonWheelShotTypeClickListener(val activity: PlayerWagonWheelActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.selectShotType(-1)
    }
}
