/*
 * Animator update listener that moves one view sideways. Each frame, the animator's current value
 * is cast to Float and set as the view's x position, so the animator must produce float values.
 */
package app.match.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

public class StartMatchHorizontalSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartMatchActivityNew activity;
    public final View view;

    public StartMatchHorizontalSlideListener(StartMatchActivityNew activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setX(value);
    }
}
