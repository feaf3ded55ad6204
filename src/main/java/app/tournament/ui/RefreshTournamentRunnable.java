package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentFragment;

/**
 * Ends paging of a tournament list tab when no further page can be loaded.
 */
public class RefreshTournamentRunnable implements Runnable {
    public final TournamentFragment fragment;

    public RefreshTournamentRunnable(TournamentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.loadMoreEnd(true);
        }
    }
}
