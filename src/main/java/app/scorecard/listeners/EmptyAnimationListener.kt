/*
 * Animation listener whose three callbacks do nothing, for places that need a listener but no
 * reaction.
 */
package app.scorecard.listeners

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationEnd(p0: Animation) {
    }

    override fun onAnimationStart(p0: Animation) {
    }

    override fun onAnimationRepeat(p0: Animation) {
    }
}
