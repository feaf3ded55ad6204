package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;

import java.util.ArrayList;

/**
 * Empties the leaderboard fragment's filter options and hides its team and general filter spinners
 * when run, for callers that post the work to happen later.
 */
public class LeaderBoardClearRunnable implements Runnable {
    public final TournamentHeroesSelectionActivity activity;
    public final LeaderBoardListFragment fragment;

    public LeaderBoardClearRunnable(TournamentHeroesSelectionActivity tournamentHeroesSelectionActivity, LeaderBoardListFragment leaderBoardListFragment) {
        this.activity = tournamentHeroesSelectionActivity;
        this.fragment = leaderBoardListFragment;
    }

    @Override
    public void run() {
        // The isAdded() check makes a run that arrives after the fragment is removed do nothing.
        if (this.fragment.isAdded()) {
            // Both option lists are new and empty, so the filters are left with no choices.
            this.fragment.setFilterOptions(new ArrayList<String>(), new ArrayList<String>());
            this.fragment.spinnerFilterTeam.setVisibility(View.GONE);
            this.fragment.spinnerFilter.setVisibility(View.GONE);
        }
    }
}
