/*
 * Starts the options tour anchored at the toolbar's action_settings menu item view. Because it is
 * a Runnable, it can be posted to run after the toolbar has built its menu.
 */
package app.tournament.ui;

import android.view.View;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;

public class MatchesToolbarRunnable implements Runnable {

    public final TournamentMatchesActivity activity;

    public MatchesToolbarRunnable(TournamentMatchesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        View settingsMenuView = activity.toolbar.findViewById(R.id.action_settings);
        activity.showOptionsTour(settingsMenuView);
    }
}
