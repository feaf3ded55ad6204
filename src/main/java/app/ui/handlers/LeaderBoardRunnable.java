package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.LeaderBoardFragment;

/**
 * Deferred task that passes the activity's teamsArray to the leaderboard, rebuilds its team
 * filters and asks for the leaderboard. The fragment must be a LeaderBoardFragment or the cast throws.
 */
public class LeaderBoardRunnable implements Runnable {
    public final MainActivity activity;
    public final Fragment fragment;

    public LeaderBoardRunnable(
            MainActivity activity,
            Fragment fragment
    ) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LeaderBoardFragment f = (LeaderBoardFragment) this.fragment;
        f.loadTeams(activity.teamsArray);
        f.updateTeamFilters();
        f.applyFilter(f.selectedTeamId, f.selectedTeamIds);
    }
}
