/*
 * Runnable that replaces the matches shown by the fragment held in a TournamentMatchesCallback. It
 * empties the adapter data and the fragment's match list, refills that list, gives the adapter the
 * new list, re-enables load-more and scrolls to the top.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentMatchesFragment;

import java.util.ArrayList;

public class MatchesUpdateTask implements Runnable {
    public final TournamentMatchesCallback holder;
    public final ArrayList matches;

    public MatchesUpdateTask(TournamentMatchesCallback tournamentMatchesCallback, ArrayList matches) {
        this.holder = tournamentMatchesCallback;
        this.matches = matches;
    }

    @Override
    public void run() {
        this.holder.fragment.adapter.getData().clear();
        TournamentMatchesFragment.getMatchList(this.holder.fragment).clear();
        TournamentMatchesFragment.getMatchList(this.holder.fragment).addAll(this.matches);
        // The adapter receives the passed list object itself. The fragment's match list holds its
        // own references to the same elements.
        this.holder.fragment.adapter.setNewData(this.matches);
        this.holder.fragment.adapter.setEnableLoadMore(true);
        this.holder.fragment.recyclerView.scrollToPosition(0);
    }
}
