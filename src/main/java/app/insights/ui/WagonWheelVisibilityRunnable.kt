/*
 * Sets the wagon wheel label's visibility when run. A visibility of 0 hides the label, and any
 * other value shows it with text "1"; a null label throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt

class WagonWheelVisibilityRunnable(
    private val activity: PlayerWagonWheelActivityKt,
    private val visibility: Int
) : Runnable {
    override fun run() {
        if (visibility == 0) {
            activity.getWagonWheelLabel()!!.visibility = View.GONE
        } else {
            activity.getWagonWheelLabel()!!.visibility = View.VISIBLE
            activity.getWagonWheelLabel()!!.text = "1"
        }
    }
}
