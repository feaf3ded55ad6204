/*
 * Keeps the award tabs in step with a ViewPager: each page selection highlights the matching tab
 * and then shows the fragment for that position, while scroll callbacks do nothing.
 */
package app.award.listeners;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.login.AwardFragment;

public class AwardPageChangeListener implements ViewPager.OnPageChangeListener {
  public final AwardFragment awardFragment;

  public AwardPageChangeListener(AwardFragment awardFragment) {
    this.awardFragment = awardFragment;
  }

  @Override
  public void onPageSelected(int position) {
    // Only positions 0 and 1 have a tab; any other position skips highlighting but still reaches
    // the show call below.
    switch (position) {
      case 0:
        AwardFragment.highlightMatchTab(awardFragment);
        break;
      case 1:
        AwardFragment.highlightTournamentTab(awardFragment);
        break;
    }

    AwardFragment.showAwardFragmentAt(awardFragment, position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }
}
