/*
 * Grows a view toward a target height as the animation runs; FaqAdapter.expandView measures that
 * target and starts it.
 */
package app.faq;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {

    public final FaqAdapter adapter;
    public final View view;
    public final int height;

    public ExpandAnimation(FaqAdapter adapter, View view, int height) {
        this.adapter = adapter;
        this.view = view;
        this.height = height;
    }

    @Override public void applyTransformation(float interpolatedTime, Transformation t) {
        // Mid-animation the height is height times time, so 300 at 0.5 gives 150; the last frame
        // switches to WRAP_CONTENT so the view can resize later.
        final int newHeight = (interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (height * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override public boolean willChangeBounds() {
        return true;
    }
}
