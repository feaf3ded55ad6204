package app.tournament.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

/**
 * An open drawer covers the toolbar items a tour points at, so any tour on screen is closed.
 */
public class TournamentDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final TournamentMatchesActivity activity;

    public TournamentDrawerListener(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.dismissShowcase();
    }
}
