package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentMatchesFragment;

/**
 * Calls loadMoreEnd(true) on the fragment's match adapter. matchAdapter must be set before this runs.
 */
public class MatchesReloadTask implements Runnable {
    public final TournamentMatchesFragment fragment;

    public MatchesReloadTask(TournamentMatchesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.matchAdapter.loadMoreEnd(true);
    }
}
