/*
 * Runnable that reloads the match team screen's squads by calling refreshSquads on the given
 * activity whenever it runs.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.MatchTeamActivity;

public class SquadRefreshRunnable implements Runnable {

    public final MatchTeamActivity activity;

    public SquadRefreshRunnable(MatchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MatchTeamActivity.refreshSquads(activity);
    }
}
