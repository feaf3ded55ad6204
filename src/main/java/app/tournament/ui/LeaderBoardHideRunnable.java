package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;

import java.util.ArrayList;

/**
 * When run, clears the leaderboard fragment's filter option lists and hides both filter spinners,
 * so the list is shown without filtering controls.
 */
public class LeaderBoardHideRunnable implements Runnable {
    public final TournamentHeroesSelectionActivity activity;
    public final LeaderBoardListFragment fragment;

    public LeaderBoardHideRunnable(TournamentHeroesSelectionActivity tournamentHeroesSelectionActivity, LeaderBoardListFragment leaderBoardListFragment) {
        this.activity = tournamentHeroesSelectionActivity;
        this.fragment = leaderBoardListFragment;
    }

    @Override
    public void run() {
        // Skipped entirely when the fragment is no longer added to its activity by the time this
        // runs.
        if (this.fragment.isAdded()) {
            // Passing two fresh empty lists wipes both the team and general filter choices.
            this.fragment.setFilterOptions(new ArrayList<String>(), new ArrayList<String>());
            this.fragment.spinnerFilterTeam.setVisibility(View.GONE);
            this.fragment.spinnerFilter.setVisibility(View.GONE);
        }
    }
}
