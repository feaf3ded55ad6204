package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentActivity;

/**
 * Shows index as a badge count. For example, 3 shows "3". Zero hides the badge, and any other
 * value, negative included, is shown.
 */
public class TournamentScoreBadgeRunnable implements Runnable {
    public final TournamentActivity activity;
    public final int index;

    public TournamentScoreBadgeRunnable(TournamentActivity tournamentActivity, int i) {
        this.activity = tournamentActivity;
        this.index = i;
    }

    @Override
    public void run() {
        if (this.index == 0) {
            this.activity.filterCountView.setVisibility(View.GONE);
            return;
        }
        this.activity.filterCountView.setVisibility(View.VISIBLE);
        this.activity.filterCountView.setText(Integer.toString(this.index));
    }
}
