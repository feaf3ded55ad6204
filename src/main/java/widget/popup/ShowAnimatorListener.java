/*
 * Chains a second animation after the first. When the listened animation ends, it gives the stored
 * animator a 500 ms duration, starts it, requests a redraw and marks the popup visible. Start,
 * cancel and repeat events are ignored.
 */
package widget.popup;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class ShowAnimatorListener implements Animator.AnimatorListener {

    public final ShowcaseView popup;
    public final ValueAnimator animator;

    public ShowAnimatorListener(ShowcaseView popup, ValueAnimator animator) {
        this.popup = popup;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.setDuration(500);
        animator.start();
        popup.postInvalidate();
        ShowcaseView.setPopupVisible(popup, true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

}
