package app.tournament.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animation used to collapse a view
 *
 * @param view layout view
 * @param height original height of layout view
 */
class CollapseAnimation(private val view: View, private val height: Int) : Animation() {

    /**
     * Apply collapse animation on layout
     *
     * @param interpolatedTime value between 0 and 1
     * @param transformation that should be applied
     */
    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // On the last frame the view is hidden, and its height keeps the previous frame's value.
        // Example: with height 200 at 0.25, the height is 200 - 50 = 150.
        if (1f == interpolatedTime) {
            view.visibility = View.GONE
        } else {
            val params = view.layoutParams
            params.height = height - (height * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    /**
     * @see .applyTransformation
     */
    override fun willChangeBounds(): Boolean {
        return true
    }
}
