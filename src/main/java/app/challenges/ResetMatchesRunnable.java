/*
 * Empties the matches fragment's list and adapter, hides the empty state, and then requests the
 * team's matches again with null arguments.
 */
package app.challenges;

import com.norvirex.norvirex.team.MatchesFragment;

import java.util.ArrayList;

public class ResetMatchesRunnable implements Runnable {
    public final MatchesFragment fragment;

    public ResetMatchesRunnable(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.setNewData(new ArrayList<>());
            fragment.adapter.notifyDataSetChanged();
        }
        MatchesFragment.showEmptyState(fragment, false, "");
        // The items are cleared before the fetch so its callback starts from an empty item list.
        fragment.items.clear();

        MatchesFragment.fetchTeamMatches(fragment, null, null);
    }
}
