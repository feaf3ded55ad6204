/*
 * Runnable that tells the fragment's leaderboard adapter no more pages remain. The adapter must
 * already exist when run() executes.
 */
package app.challenges;

import com.norvirex.norvirex.team.TeamLeaderBoardListFragment;

public class LeaderboardRefreshTask implements Runnable {
    public final TeamLeaderBoardListFragment fragment;

    public LeaderboardRefreshTask(final TeamLeaderBoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.loadMoreEnd(true);
    }
}
