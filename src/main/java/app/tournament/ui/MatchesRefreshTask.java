/*
 * Runnable that reloads the fragment's tournament matches. It reads the fragment's selectedFilter
 * when the task runs, not when the task is created.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentMatchesFragment;

public class MatchesRefreshTask implements Runnable {
    public final TournamentMatchesFragment fragment;

    public MatchesRefreshTask(TournamentMatchesFragment tournamentMatchesFragment) {
        this.fragment = tournamentMatchesFragment;
    }

    @Override
    public void run() {
        this.fragment.loadMatches(this.fragment.selectedFilter);
    }
}
