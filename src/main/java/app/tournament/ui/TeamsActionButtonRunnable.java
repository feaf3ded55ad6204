package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

/**
 * Shows the fragment's add-teams guide anchored on its btnAction view, for callers that post it to
 * run later rather than call it directly.
 */
public class TeamsActionButtonRunnable implements Runnable {
    public final TournamentTeamFragment fragment;

    public TeamsActionButtonRunnable(TournamentTeamFragment tournamentTeamFragment) {
        this.fragment = tournamentTeamFragment;
    }

    @Override
    public void run() {
        TournamentTeamFragment tournamentTeamFragment = this.fragment;
        TournamentTeamFragment.callShowAddTeamsGuide(tournamentTeamFragment, tournamentTeamFragment.btnAction);
    }
}
