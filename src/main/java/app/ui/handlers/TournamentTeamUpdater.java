/*
 * Deferred job that hands the activity's teams and tournament id to the tournament team page. Both
 * values are read when the job runs, and the fragment must be a TournamentTeamFragment for the
 * cast to succeed.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;

public class TournamentTeamUpdater implements Runnable {
    public final Fragment fragment;
    public final MainActivity activity;

    public TournamentTeamUpdater(MainActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((TournamentTeamFragment) fragment).onTeamsLoaded(
                activity.teamsArray, activity.tournamentId
        );
    }
}
