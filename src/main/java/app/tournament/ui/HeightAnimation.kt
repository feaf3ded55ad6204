/*
 * Animates a view's height from zero up toward targetHeight, then hands the final size over to
 * WRAP_CONTENT.
 */
package app.tournament.ui

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

internal class HeightAnimation(private val target: View, private val targetHeight: Int) : Animation() {

    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Example: with targetHeight 200, time 0.5 gives 100px. At exactly 1 the height becomes
        // WRAP_CONTENT rather than 200.
        target.layoutParams.height = if (interpolatedTime == 1F) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
        target.requestLayout()
    }

}
