/*
 * Drives a view's height from an integer animator: on each frame the animated value becomes the
 * height, in pixels, in the view's layout params, which are written back.
 */
package app.match.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

public class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartMatchActivityNew activity;
    public final View view;

    public HeightAnimatorUpdateListener(StartMatchActivityNew activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator value) {
        // This cast needs an animator built with int values, such as ValueAnimator.ofInt(0, 240).
        // A float animator throws ClassCastException here.
        int val = (Integer) value.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = val;
        view.setLayoutParams(layoutParams);
    }
}
