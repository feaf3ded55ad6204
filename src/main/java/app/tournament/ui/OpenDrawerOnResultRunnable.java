/*
 * Opens the matches screen's drawer from the end edge with animation. Because it is a Runnable, it
 * can be posted to run later on the UI thread.
 */
package app.tournament.ui;

import android.view.Gravity;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

public class OpenDrawerOnResultRunnable implements Runnable {

    public final TournamentMatchesActivity activity;

    public OpenDrawerOnResultRunnable(TournamentMatchesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.drawerLayout.openDrawer(Gravity.END, true);
    }
}
