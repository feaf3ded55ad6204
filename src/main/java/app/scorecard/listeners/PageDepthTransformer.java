/*
 * Tilts slideshow pages around their vertical axis in proportion to their offset from the centre.
 */
package app.scorecard.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageDepthTransformer implements ViewPager.PageTransformer {
    public final SlideshowDialogFragment fragment;

    public PageDepthTransformer(SlideshowDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void transformPage(View view, float position) {
        // For example, a position of 1 (one page to the right) gives -30 degrees, and -1 gives
        // +30.
        view.setRotationY(position * -30);
    }
}
