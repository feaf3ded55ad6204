/*
 * Deferred task that gives a BoundaryTrackerFragment the activity's tournamentId. run() casts the
 * stored Fragment, so any other fragment type throws ClassCastException.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;

public class BoundaryTrackerRunnable implements Runnable {
    public final MainActivity activity;
    public final Fragment fragment;

    public BoundaryTrackerRunnable(
            MainActivity activity,
            Fragment fragment
    ) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BoundaryTrackerFragment f = (BoundaryTrackerFragment) this.fragment;
        // tournamentId is read when run() executes, not when the task is built.
        f.setTournamentId(activity.tournamentId);
    }
}
