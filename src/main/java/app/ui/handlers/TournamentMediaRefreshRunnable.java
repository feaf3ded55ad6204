/*
 * Deferred job that asks the tournament media page to reload its data. The fragment passed in must
 * be a TournamentMediaFragment, since run casts it without a check.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.TournamentMediaFragment;

public class TournamentMediaRefreshRunnable implements Runnable {
    public final Fragment fragment;
    public final MainActivity activity;

    public TournamentMediaRefreshRunnable(MainActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((TournamentMediaFragment) fragment).refreshData();
    }
}
