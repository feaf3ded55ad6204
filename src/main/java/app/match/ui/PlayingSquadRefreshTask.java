/*
 * Runnable that shows the swipe-refresh spinner and then calls loadSquad; because it touches
 * views, it must run on the UI thread.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.PlayingSquadActivityNew;

public class PlayingSquadRefreshTask implements Runnable {
    public final PlayingSquadActivityNew activity;

    public PlayingSquadRefreshTask(PlayingSquadActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(true);
        activity.loadSquad();
    }
}
