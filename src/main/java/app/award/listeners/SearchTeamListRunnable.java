/*
 * Starts a fresh association team search for query: hides the empty state, drops the adapter and
 * clears the list so the reply is handled as a first page, then loads teams for that query.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.TeamFragment;

public class SearchTeamListRunnable implements Runnable {
    public final String query;
    public final TeamFragment fragment;

    public SearchTeamListRunnable(TeamFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void run() {
        TeamFragment.showEmptyStateWrapper(fragment, false, "");
        TeamFragment.setLoader(fragment, null);
        TeamFragment.getTeams(fragment).clear();
        TeamFragment.loadAssociationTeamsWrapper(fragment, query);
    }
}
