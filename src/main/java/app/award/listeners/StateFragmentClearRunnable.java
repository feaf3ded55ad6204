/*
 * Runnable that drops the fragment's four stats sub-fragment references and then reloads the
 * player's stats.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.StateFragment;

public class StateFragmentClearRunnable implements Runnable {
    public final StateFragment fragment;

    public StateFragmentClearRunnable(final StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.battingFragment = null;
        fragment.bowlingFragment = null;
        fragment.fieldingFragment = null;
        fragment.captainFragment = null;

        // The references are cleared first, so the reload runs with none of the four sub-fragments
        // set.
        StateFragment.reloadPlayerStats(fragment);
    }
}
