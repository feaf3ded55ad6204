/*
 * Grows a view's layout height from zero toward the given height as the animation runs, then
 * returns sizing to WRAP_CONTENT on the final frame.
 */
package app.scorecard.edit

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(private val view: View, private val height: Int) : Animation() {

    override fun applyTransformation(time: Float, t: Transformation) {
        // Example: height 200 at time 0.5 gives 100; at exactly 1 the height becomes WRAP_CONTENT,
        // not 200.
        view.layoutParams.height = if (time == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (height * time).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
