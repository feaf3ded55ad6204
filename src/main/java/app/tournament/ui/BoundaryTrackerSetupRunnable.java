/*
 * Deferred start-up for the boundary tracker. While the fragment still has an activity, it loads
 * boundary data for -1 and the team list, then attaches the fragment as the spinner's listener.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;

public class BoundaryTrackerSetupRunnable implements Runnable {
  public final BoundaryTrackerFragment fragment;

  public BoundaryTrackerSetupRunnable(BoundaryTrackerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.getActivity() != null) {
      fragment.loadBoundaryData(-1, false);
      fragment.loadTeams();
      fragment.spinnerFilter.setOnItemSelectedListener(fragment);
    }
  }
}
