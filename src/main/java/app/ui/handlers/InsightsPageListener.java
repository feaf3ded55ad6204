/*
 * Restyles the insights intro screen as the user pages through it. Scrolling onto the last page
 * relabels the next button as the go-pro call to action, and selecting page 0 switches the
 * divider, bottom bar and button colours to the first page's scheme. The views are reached through
 * static accessors on the activity.
 */
package app.ui.handlers;

import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.InsightsIntroActivity;
import com.norvirex.fcl.R;

public class InsightsPageListener implements ViewPager.OnPageChangeListener {
  public final InsightsIntroActivity activity;

  public InsightsPageListener(final InsightsIntroActivity activity) {
    this.activity = activity;
  }

  /**
   * position is the page at the left edge during a scroll; with a count of 4, position 3 means the
   * last page is showing, so the button reads go-pro, while positions 0 to 2 read NEXT in upper
   * case.
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (InsightsIntroActivity.getAdapter(activity).getCount() - 1 == position) {
      InsightsIntroActivity.getNextButton(activity).setText(activity.getString(R.string.go_pro_caps));
    } else {
      InsightsIntroActivity.getNextButton(activity).setText(activity.getString(R.string.next).toUpperCase());
    }
  }

  /**
   * Page 0 uses a red bottom bar with white buttons; every other page uses a white bar, a gray
   * skip button and a red next button.
   */
  @Override
  public void onPageSelected(int position) {
    if (position == 0) {
      activity.imgDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.intro_line));
      InsightsIntroActivity.getBottomLayout(activity).setBackgroundColor(ContextCompat.getColor(activity, R.color.red_link));
      InsightsIntroActivity.getSkipButton(activity).setTextColor(ContextCompat.getColor(activity, com.norvirex.fcl.R.color.white));
      InsightsIntroActivity.getNextButton(activity).setTextColor(ContextCompat.getColor(activity, com.norvirex.fcl.R.color.white));
    } else {
      activity.imgDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_divider));
      InsightsIntroActivity.getBottomLayout(activity).setBackgroundColor(ContextCompat.getColor(activity, com.norvirex.fcl.R.color.white));
      InsightsIntroActivity.getSkipButton(activity).setTextColor(ContextCompat.getColor(activity, R.color.gray_sub_title));
      InsightsIntroActivity.getNextButton(activity).setTextColor(ContextCompat.getColor(activity, R.color.red_link));
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
