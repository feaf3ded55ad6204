/*
 * Resets the tournament and match fragment references to null and then shows the award fragment
 * for the page the pager currently displays; the reset must come before the show call.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.AwardFragment;

public class AwardRefreshRunnable implements Runnable{
  public final AwardFragment awardFragment;

  public AwardRefreshRunnable(AwardFragment awardFragment) {
    this.awardFragment = awardFragment;
  }

  @Override
  public void run() {
    AwardFragment.setTournamentFragment(awardFragment, null);
    AwardFragment.setMatchFragment(awardFragment, null);

    AwardFragment.showAwardFragmentAt(awardFragment, awardFragment.viewPager.getCurrentItem());
  }
}
