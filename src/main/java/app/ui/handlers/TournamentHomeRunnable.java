/*
 * Deferred job that refreshes the tournament home's tab fragment for whichever tab is selected at
 * the moment it runs.
 */
package app.ui.handlers;

import com.norvirex.norvirex.TournamentFragmentHome;

public class TournamentHomeRunnable implements Runnable {
    public final TournamentFragmentHome home;

    public TournamentHomeRunnable(TournamentFragmentHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        TournamentFragmentHome.refreshTabFragment(home, home.selectedTab);
    }
}
