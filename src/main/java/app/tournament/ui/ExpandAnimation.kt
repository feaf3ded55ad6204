package app.tournament.ui

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Apply expand animation on layout
 *
 * @param view layout view
 * @param height orginal height view
 */
class ExpandAnimation(private val view: View, private val height: Int) : Animation() {

    /**
     * Apply expnad animation on layout
     *
     * @param interpolatedTime value between 0 and 1
     * @param transformation that should be applied
     */
    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // The view grows from 0 to height, e.g. 200 at 0.5 gives 100. The last frame uses
        // WRAP_CONTENT so later content changes still size the view. Visibility is not changed
        // here.
        view.layoutParams.height =
            if (1f == interpolatedTime) ViewGroup.LayoutParams.WRAP_CONTENT else (height * interpolatedTime).toInt()
        view.requestLayout()
    }

    /**
     * @see .applyTransformation
     */
    override fun willChangeBounds(): Boolean {
        return true
    }
}
