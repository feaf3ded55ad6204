/*
 * Reloads the standings when run, but only while the fragment still has an activity.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.StandingsFragment;

public class StandingsRefreshTask implements Runnable {

  public final StandingsFragment fragment;

  public StandingsRefreshTask(StandingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    if (fragment.getActivity() != null) {
      fragment.loadStandings();
    }
  }

}
