package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentActivity;

public class TournamentTabsRunnable implements Runnable {
    public final TournamentActivity activity;

    public TournamentTabsRunnable(TournamentActivity callback) {
        this.activity = callback;
    }

    @Override
    public void run() {
        // Shows the filter showcase on filterActionView, which must be set when this runs, and
        // nothing while the filter is hidden (the Favourite tab).
        if (!this.activity.showFilterAction)
            return;
        this.activity.showFilterShowcase(this.activity.filterActionView);
    }
}
