/*
 * When run, scrolls the team fragment's list to its last item, and does nothing while the fragment
 * has no team adapter.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

public class ScrollToBottomRunnable implements Runnable {
    public final TournamentTeamFragment fragment;

    public ScrollToBottomRunnable(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (TournamentTeamFragment.getTeamAdapter(fragment) != null) {
            // The last index is the item count minus one; an adapter with zero items gives -1.
            fragment.recyclerView.scrollToPosition(TournamentTeamFragment.getTeamAdapter(fragment).getItemCount() - 1);
        }
    }
}
