package app.tournament.ui;

import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.tournament.TournamentMatchesFragment;

import java.util.ArrayList;

/**
 * Appends a further page of matches to the list shown and lets the adapter ask for the next one.
 */
public class LoadMoreMatchesTask implements Runnable {
    public final TournamentMatchesCallback holder;
    public final ArrayList<MultipleMatchItem> matches;

    public LoadMoreMatchesTask(TournamentMatchesCallback holder, ArrayList<MultipleMatchItem> matches) {
        this.holder = holder;
        this.matches = matches;
    }

    @Override
    public void run() {
        TournamentMatchesFragment fragment = holder.fragment;
        if (fragment.matchAdapter == null) {
            return;
        }
        // The adapter may hold the fragment's own list; then adding to the adapter adds to both.
        if (fragment.matchAdapter.getData() != TournamentMatchesFragment.getMatchList(fragment)) {
            TournamentMatchesFragment.getMatchList(fragment).addAll(matches);
        }
        fragment.matchAdapter.addData(matches);
        fragment.matchAdapter.setEnableLoadMore(true);
        fragment.matchAdapter.loadMoreComplete();
    }
}
