/*
 * Deferred refresh of the standings page. The stored fragment must be a StandingsFragment, and the
 * tab comes from the activity's pendingTab as it stands when the job runs, not when it was built.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.StandingsFragment;

public class StandingsRefreshRunnable implements Runnable {
    public final Fragment fragment;
    public final MainActivity activity;

    public StandingsRefreshRunnable(MainActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((StandingsFragment) this.fragment).onPageChanged(activity.pendingTab);
    }
}
