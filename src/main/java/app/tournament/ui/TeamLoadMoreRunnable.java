package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

public class TeamLoadMoreRunnable implements Runnable {
    public final TournamentTeamFragment fragment;

    public TeamLoadMoreRunnable(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Calls loadMoreEnd(true) on the team adapter only while the fragment reports more pages.
        if (TournamentTeamFragment.getHasMorePages(fragment)) {
            TournamentTeamFragment.getTeamAdapter(fragment).loadMoreEnd(true);
        }
    }
}
