/*
 * Shrinks a view's layout height linearly from targetHeight to zero over the animation, then hides
 * the view with GONE on the last frame.
 */
package app.scorecard.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.norvirex.norvirex.scorecard.TeamFullScoreFragment;

/**
 * @category Animation
 */

public class CollapseAnimation extends Animation {
    public final TeamFullScoreFragment fragment;
    public final View view;
    public final int targetHeight;

    public CollapseAnimation(TeamFullScoreFragment fragment, View view, int targetHeight) {
        this.fragment = fragment;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Example: targetHeight 200 at interpolatedTime 0.25 sets the height to 200 - 50 = 150. At
        // time 1 the view is set to GONE instead of being sized to 0.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height = targetHeight
                    - (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    /**
     * Returning true tells the animation framework that this animation changes the view's bounds.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
