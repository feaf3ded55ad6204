package app.tournament.ui;

import com.norvirex.norvirex.tournament.LeaderBoardListFragment;

/**
 * When posted, calls loadMoreEnd(true) on the leaderboard fragment's adapter.
 */
public class LeaderBoardRefreshTask implements Runnable {

  public final LeaderBoardListFragment fragment;

  public LeaderBoardRefreshTask(LeaderBoardListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    LeaderBoardListFragment.getAdapter(fragment).loadMoreEnd(true);
  }

}
