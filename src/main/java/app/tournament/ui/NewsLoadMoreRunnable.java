package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentNewsFragment;

/**
 * Calls loadMoreEnd(true) on the news adapter. newsListener must already be set when this runs.
 */
public class NewsLoadMoreRunnable implements Runnable {
    public final TournamentNewsFragment fragment;

    public NewsLoadMoreRunnable(TournamentNewsFragment tournamentNewsFragment) {
        this.fragment = tournamentNewsFragment;
    }

    @Override
    public void run() {
        this.fragment.newsListener.loadMoreEnd(true);
    }
}
