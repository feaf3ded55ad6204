/*
 * Deferred task that calls refreshData on a TournamentNewsFragment. The stored Fragment is cast
 * when run() executes, so any other fragment type throws ClassCastException there.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.TournamentNewsFragment;

public class TournamentNewsRunnable implements Runnable {
    public final MainActivity activity;
    public final Fragment fragment;

    public TournamentNewsRunnable(
            MainActivity activity,
            Fragment fragment
    ) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((TournamentNewsFragment) this.fragment).refreshData();
    }
}
