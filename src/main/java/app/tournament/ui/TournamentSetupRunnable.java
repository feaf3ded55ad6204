/*
 * Refreshes whichever tab the tournament activity has selected, reading the selection when the
 * runnable runs rather than when it was created.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentActivity;

public class TournamentSetupRunnable implements Runnable {
    public final TournamentActivity activity;

    public TournamentSetupRunnable(TournamentActivity callback) {
        this.activity = callback;
    }

    @Override
    public void run() {
        TournamentActivity.refreshTab(activity, TournamentActivity.getSelectedTab(activity));
    }
}
