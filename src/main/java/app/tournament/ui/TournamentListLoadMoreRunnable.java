package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentListFragment;

/**
 * Calls loadMoreEnd(true) on the fragment's adapter, which must already exist when this runs.
 */
public class TournamentListLoadMoreRunnable implements Runnable {
    public final TournamentListFragment fragment;

    public TournamentListLoadMoreRunnable(TournamentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.loadMoreEnd(true);
    }
}
