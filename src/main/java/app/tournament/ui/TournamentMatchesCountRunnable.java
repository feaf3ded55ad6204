package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

/**
 * Shows the number of active filters on the filter action, or hides the badge when none is set.
 */
public class TournamentMatchesCountRunnable implements Runnable {
    public final TournamentMatchesActivity activity;
    public final int count;

    public TournamentMatchesCountRunnable(TournamentMatchesActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        if (count > 0) {
            activity.filterCountView.setText(String.valueOf(count));
            activity.filterCountView.setVisibility(View.VISIBLE);
        } else {
            activity.filterCountView.setVisibility(View.GONE);
        }
    }
}
