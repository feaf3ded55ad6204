/*
 * Swaps the intro screen's bottom bar for the get-started button once the user pages onto the last
 * intro page.
 */
package app.ui.handlers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.IntroActivity;

public class IntroPageListener implements ViewPager.OnPageChangeListener {
  public final IntroActivity activity;

  public IntroPageListener(final IntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // With a count of 3, position 2 hides the bottom layout and shows get-started, while positions
    // 0 and 1 do the reverse; this runs during scrolling, so the swap happens as soon as the last
    // page is reached.
    if (IntroActivity.getAdapter(activity).getCount() - 1 == position) {
      IntroActivity.getBottomLayout(activity).setVisibility(View.GONE);
      IntroActivity.getGetStartedButton(activity).setVisibility(View.VISIBLE);
    } else {
      IntroActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
      IntroActivity.getGetStartedButton(activity).setVisibility(View.GONE);
    }

  }

  @Override
  public void onPageSelected(int position) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
