/*
 * Runnable that opens the end-side drawer of the hosting matches activity, with animation, when it
 * runs.
 */
package app.tournament.ui;

import android.view.Gravity;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.norvirex.tournament.TournamentMatchesFragment;

public class DrawerOpenTask implements Runnable {
    public final TournamentMatchesFragment fragment;

    public DrawerOpenTask(TournamentMatchesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        // The cast needs the fragment to be attached to a TournamentMatchesActivity at run time.
        // If that activity has no drawer, nothing happens.
        if (((TournamentMatchesActivity) fragment.getActivity()).drawerLayout != null) {
            ((TournamentMatchesActivity) fragment.getActivity()).drawerLayout.openDrawer(Gravity.END, true);
        }
    }
}
