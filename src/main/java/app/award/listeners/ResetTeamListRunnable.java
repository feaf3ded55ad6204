/*
 * Reloads the player team list from scratch: hides the empty state, drops the adapter so the next
 * reply builds a new one, clears the list, then requests teams with null arguments.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.TeamFragment;

public class ResetTeamListRunnable implements Runnable {
    public final TeamFragment fragment;

    public ResetTeamListRunnable(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TeamFragment.showEmptyStateWrapper(fragment, false, "");
        TeamFragment.setLoader(fragment, null);
        TeamFragment.getTeams(fragment).clear();
        TeamFragment.loadPlayerTeamsWrapper(fragment, null, null);
    }
}
