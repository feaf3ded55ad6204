package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;

import java.util.ArrayList;

/**
 * As a deferred Runnable, resets the leaderboard fragment's filters to empty option lists and
 * hides the team and general filter spinners.
 */
public class LeaderBoardResetRunnable implements Runnable {
    public final TournamentHeroesSelectionActivity activity;
    public final LeaderBoardListFragment fragment;

    public LeaderBoardResetRunnable(TournamentHeroesSelectionActivity tournamentHeroesSelectionActivity, LeaderBoardListFragment leaderBoardListFragment) {
        this.activity = tournamentHeroesSelectionActivity;
        this.fragment = leaderBoardListFragment;
    }

    @Override
    public void run() {
        // Nothing happens once the fragment has been removed, so a late run does not touch its
        // views.
        if (this.fragment.isAdded()) {
            // Two new empty lists reset both sets of filter options before the spinners are
            // hidden.
            this.fragment.setFilterOptions(new ArrayList<String>(), new ArrayList<String>());
            this.fragment.spinnerFilterTeam.setVisibility(View.GONE);
            this.fragment.spinnerFilter.setVisibility(View.GONE);
        }
    }
}
