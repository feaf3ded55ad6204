/*
 * Reloads team stats for the stored name, city, country, state and code. It empties and drops the
 * current adapter, clears the recycled views and the fragment's states, then asks the fragment to
 * load the stats again.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.TeamStatsFragment;

import java.util.ArrayList;

public class TeamStatsRefreshRunnable implements Runnable {
    public final TeamStatsFragment fragment;
    public final String teamName;
    public final String teamCity;
    public final String teamCountry;
    public final String teamState;
    public final String teamCode;

    public TeamStatsRefreshRunnable(final TeamStatsFragment fragment, final String teamName, final String teamCity, final String teamCountry, final String teamState, final String teamCode) {
        this.fragment = fragment;
        this.teamName = teamName;
        this.teamCity = teamCity;
        this.teamCountry = teamCountry;
        this.teamState = teamState;
        this.teamCode = teamCode;
    }

    @Override public void run() {
        // Emptying the adapter happens only when one exists. The adapter is set to null in every
        // case, so loadTeamStats always starts without one.
        if (TeamStatsFragment.getAdapter(fragment) != null) {
            TeamStatsFragment.getAdapter(fragment).setNewData(new ArrayList<>());
            TeamStatsFragment.getAdapter(fragment).notifyDataSetChanged();
            // Clearing the pool discards row views built for the old data, so none are reused for
            // the new load.
            fragment.recyclerBatsmen.getRecycledViewPool().clear();
        }
        TeamStatsFragment.setAdapter(fragment, null);
        // The states are cleared before loading so entries from the previous load do not carry
        // over.
        fragment.states.clear();

        TeamStatsFragment.loadTeamStats(fragment, teamName, teamCity, teamCountry, teamState, teamCode);
    }
}
