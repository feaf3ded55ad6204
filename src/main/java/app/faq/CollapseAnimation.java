/*
 * Shrinks a view from its measured height toward zero as the animation runs, then hides it with
 * GONE on the last frame; FaqAdapter.collapseView starts it.
 */
package app.faq;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {

    public final FaqAdapter adapter;
    public final View view;
    public final int height;

    public CollapseAnimation(FaqAdapter adapter, View view, int height) {
        this.adapter = adapter;
        this.view = view;
        this.height = height;
    }

    @Override public void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // The height drops linearly: a height of 200 at time 0.25 becomes 200 - 50 = 150.
            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override public boolean willChangeBounds() {
        return true;
    }
}
