/*
 * Empties the matches fragment's list and adapter, hides the empty state, and then fetches the
 * player's matches again with null arguments.
 */
package app.challenges;

import com.norvirex.norvirex.team.MatchesFragment;

import java.util.ArrayList;

public class ClearMatchesRunnable implements Runnable {
    public final MatchesFragment fragment;

    public ClearMatchesRunnable(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.setNewData(new ArrayList<>());
            fragment.adapter.notifyDataSetChanged();
        }
        MatchesFragment.showEmptyState(fragment, false, "");
        // The items are cleared before the fetch, so PlayerMatchesCallback sees an empty list and
        // shows the empty state if the reply brings nothing.
        fragment.items.clear();

        MatchesFragment.fetchPlayerMatches(fragment, null, null);
    }
}
