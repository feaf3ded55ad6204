package app.insights.ui

import android.view.View
import android.view.animation.ScaleAnimation

/** Fades the view to [alpha] (0 transparent, 1 opaque). */
fun View.changeAlpha(alpha: Float) {
    this.alpha = alpha
}

/**
 * Zooms the view in from [fromX] x [fromY] times its size down to its own size, around the point
 * ([pivotX], [pivotY]) in pixels from its top left.
 */
fun View.scaleAnimation(fromX: Float, fromY: Float, pivotX: Float, pivotY: Float) {
    val animation = ScaleAnimation(fromX, 1f, fromY, 1f, pivotX, pivotY)
    animation.duration = 500
    startAnimation(animation)
}
