/*
 * Simulates a tap on lnrDownloadYourApp by calling callOnClick, which runs that view's click
 * listener if one is set. Posting this runnable delays the tap.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

public class ShowDownloadAppRunnable implements Runnable {

    public final TournamentMatchesActivity activity;

    public ShowDownloadAppRunnable(TournamentMatchesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.lnrDownloadYourApp.callOnClick();
    }
}
