/*
 * Deferred task that loads tournament heroes for the activity's tournamentId, read at run time,
 * with the second argument fixed to true. The stored Fragment is cast to TournamentHeroesFragment,
 * so any other type throws ClassCastException.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.TournamentHeroesFragment;

public class TournamentHeroesRunnable implements Runnable {
    public final MainActivity activity;
    public final Fragment fragment;

    public TournamentHeroesRunnable(
            MainActivity activity,
            Fragment fragment
    ) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((TournamentHeroesFragment) this.fragment).loadHeroes(this.activity.tournamentId, true);
    }
}
