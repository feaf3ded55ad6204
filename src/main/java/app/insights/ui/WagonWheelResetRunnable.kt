package app.insights.ui

import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt

/**
 * Resets the selected index of the activity.
 */
class WagonWheelResetRunnable(
    private val activity: PlayerWagonWheelActivityKt
) : Runnable {

    override fun run() {
        // -1 lies outside any list index, so no item stays selected.
        activity.setSelectedIndex(-1)
    }
}
