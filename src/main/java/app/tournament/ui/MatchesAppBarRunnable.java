/*
 * Collapses the app bar of the given TournamentMatchesActivity, with setExpanded(false, true)
 * meaning collapsed and animated.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

public class MatchesAppBarRunnable implements Runnable {
    public final TournamentMatchesActivity activity;

    public MatchesAppBarRunnable(TournamentMatchesActivity callback) {
        this.activity = callback;
    }

    @Override
    public void run() {
        this.activity.appBarLayout.setExpanded(false, true);
    }
}
