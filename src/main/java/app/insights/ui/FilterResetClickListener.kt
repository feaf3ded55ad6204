/*
 * Any click makes the batting insights fragment redraw its wagon wheel with -1 as the shot.
 */
package app.insights.ui

import android.view.View

class FilterResetClickListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.drawWagonWheelForShot(-1)
    }
}
