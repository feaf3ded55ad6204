/*
 * Per-frame listener that stores the animator's float value as the animation progress. It sets the
 * translation to that value minus the translation base, then requests a redraw. Example: a value
 * of 120 with a base of 100 gives a translation of 20.
 */
package widget.popup;

import android.animation.ValueAnimator;

public class SlideAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ShowcaseView popup;
    public final ValueAnimator animator;

    public SlideAnimatorUpdater(ShowcaseView popup, ValueAnimator animator) {
        this.popup = popup;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ShowcaseView.setAnimationProgress(popup, (float) animator.getAnimatedValue());
        ShowcaseView.setTranslation(popup, (float) animator.getAnimatedValue() - ShowcaseView.getTranslationBase(popup));
        popup.postInvalidate();
    }

}
