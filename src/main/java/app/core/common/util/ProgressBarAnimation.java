/*
 * Drives a ProgressBar from an Animation's frames: nothing is drawn or transformed, each frame
 * only sets the bar's progress, so timing and easing come from the duration and interpolator set
 * on this Animation.
 */
package app.core.common.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/** Moves a progress bar smoothly from one value to another. */
public class ProgressBarAnimation extends Animation {

    private final ProgressBar progressBar;
    private final float from;
    private final float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Halfway through (0.5), going from 20 to 80 gives 50; the int cast truncates any
        // fraction.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
