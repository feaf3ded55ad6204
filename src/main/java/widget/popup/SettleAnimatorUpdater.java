/*
 * Animator update listener that copies each animated float from the stored animator into the
 * ShowcaseView's popup offset and schedules a redraw, so the popup settles frame by frame.
 */
package widget.popup;

import android.animation.ValueAnimator;

public class SettleAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ShowcaseView popup;
    public final ValueAnimator animator;

    public SettleAnimatorUpdater(ShowcaseView popup, ValueAnimator animator) {
        this.popup = popup;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ShowcaseView.setPopupOffset(popup, (float) animator.getAnimatedValue());
        popup.postInvalidate();
    }

}
