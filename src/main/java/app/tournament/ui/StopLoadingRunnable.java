package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentMediaFragment;

/**
 * Ends the media list's load-more state once no further page is left.
 */
public class StopLoadingRunnable implements Runnable {
    public final TournamentMediaFragment fragment;

    public StopLoadingRunnable(TournamentMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.loadMoreEnd(true);
        }
    }
}
