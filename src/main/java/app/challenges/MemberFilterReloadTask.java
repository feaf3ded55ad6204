/*
 * Runnable that empties the member screen and reloads it with a new search text, role, sort order
 * and date range. It first clears the players adapter and the section adapter when each exists. It
 * then resets the fragment's loading flag and empties its member collection. Only then does it
 * request members with the stored values, so old rows cannot mix with the new results.
 */
package app.challenges;

import com.norvirex.norvirex.team.MeamberFragment;

import java.util.ArrayList;

public class MemberFilterReloadTask implements Runnable {
    public final MeamberFragment fragment;
    public final String searchQuery;
    public final String role;
    public final String sortBy;
    public final String fromDate;
    public final String toDate;

    public MemberFilterReloadTask(final MeamberFragment fragment, final String searchQuery, final String role, final String sortBy, final String fromDate, final String toDate) {
        this.fragment = fragment;
        this.searchQuery = searchQuery;
        this.role = role;
        this.sortBy = sortBy;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public void run() {
        // Either adapter may not exist yet; each one is emptied only when present.
        if (MeamberFragment.getPlayersAdapter(fragment) != null) {
            MeamberFragment.getPlayersAdapter(fragment).setNewData(new ArrayList());
            MeamberFragment.getPlayersAdapter(fragment).notifyDataSetChanged();
        }

        if (fragment.sectionAdapter != null) {
            fragment.sectionAdapter.setNewData(new ArrayList());
            fragment.sectionAdapter.notifyDataSetChanged();
        }
        // The flag is reset and the members are cleared before loadMembers runs, so the new
        // request starts from an empty list.
        MeamberFragment.setLoading(fragment, false);
        MeamberFragment.getMembers(fragment).clear();
        MeamberFragment.loadMembers(fragment, searchQuery, role, sortBy, fromDate, toDate);
    }
}
