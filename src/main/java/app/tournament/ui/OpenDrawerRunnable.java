/*
 * Holds only the matches activity, and each run opens that activity's drawer with animation, so
 * one instance can be posted or run again.
 */
package app.tournament.ui;

import androidx.core.view.GravityCompat;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

/**
 * Opens the tournament screen's drawer from the end edge.
 */
public class OpenDrawerRunnable implements Runnable {
    public final TournamentMatchesActivity activity;

    public OpenDrawerRunnable(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // true animates the slide; GravityCompat.END follows the layout direction.
        activity.drawerLayout.openDrawer(GravityCompat.END, true);
    }
}
