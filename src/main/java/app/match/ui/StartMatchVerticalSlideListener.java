/*
 * Animator update listener that slides one view up or down. Each frame, the animated value is cast
 * to Float and applied as the view's y position, so the animator must emit floats.
 */
package app.match.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

public class StartMatchVerticalSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartMatchActivityNew activity;
    public final View view;

    public StartMatchVerticalSlideListener(StartMatchActivityNew activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setY(value);
    }
}
