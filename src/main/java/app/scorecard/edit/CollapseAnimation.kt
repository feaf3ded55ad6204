/*
 * Shrinks a view's layout height linearly from the given height toward zero as the animation runs,
 * then hides the view with GONE on the final frame.
 */
package app.scorecard.edit

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(private val view: View, private val height: Int) : Animation() {

    override fun applyTransformation(time: Float, t: Transformation) {
        if (time == 1f) {
            view.visibility = View.GONE
        } else {
            val params = view.layoutParams
            // Example: with height 200 at time 0.25 the view is set to 200 - 50 = 150.
            params.height = height - (height * time).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
