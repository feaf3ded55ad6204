/*
 * An Animation that grows a view from zero height to targetHeight. On each frame it rewrites the
 * view's layout height and asks for a new layout.
 */
package app.scorecard.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.norvirex.norvirex.scorecard.TeamFullScoreFragment;

public class HeightAnimation extends Animation {
    public final View view;
    public final int targetHeight;
    public final TeamFullScoreFragment fragment;

    public HeightAnimation(TeamFullScoreFragment fragment, View view, int targetHeight) {
        this.fragment = fragment;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    /**
     * For targetHeight 400 at interpolatedTime 0.5, the height is set to 200; at exactly 1 the
     * final size comes from the content rather than from targetHeight.
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Grow towards the target height, then let the view wrap its content once finished
        view.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        // Without requestLayout the new height would not apply until some other layout pass.
        view.requestLayout();
    }

    /**
     * Returning true tells the framework that the view's bounds change while this runs.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
