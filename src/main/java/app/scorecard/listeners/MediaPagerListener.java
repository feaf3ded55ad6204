/*
 * Updates the slideshow's share button whenever a page becomes selected. Scroll and scroll-state
 * callbacks do nothing.
 */
package app.scorecard.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MediaPagerListener implements ViewPager.OnPageChangeListener {
    public final SlideshowDialogFragment fragment;

    public MediaPagerListener(SlideshowDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The button is hidden when the item's isPhoto is 0 or the fragment's isShare flag is set.
        // For example, an item with isPhoto 1 and isShare false shows the button.
        if (SlideshowDialogFragment.getMedia(fragment).get(position).getIsPhoto() == 0 || SlideshowDialogFragment.isShare(fragment)) {
            SlideshowDialogFragment.getShareButton(fragment).setVisibility(View.GONE);
        } else {

            SlideshowDialogFragment.getShareButton(fragment).setVisibility(View.VISIBLE);
        }
    }
}
