/*
 * Cleans up LeanBackActivity's animation overlay once the animation ends: the animation layout is
 * hidden, the GIF view is paused and cleared, and the konfetti view's animation is cleared. Start
 * and repeat events do nothing.
 */
package app.scorecard.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.norvirex.norvirex.scorecard.LeanBackActivity;

public class LeanBackAnimationListener implements Animation.AnimationListener {
    public final LeanBackActivity activity;

    public LeanBackAnimationListener(LeanBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.layAnimation.setVisibility(View.GONE);
        activity.gifImageView.pause();
        activity.gifImageView.clearAnimation();
        activity.viewKonfetti.clearAnimation();
    }
}
