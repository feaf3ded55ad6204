package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

/**
 * The filter action: the first opening builds the filter lists from the teams, later openings keep
 * the selection made before.
 */
public class MatchesActionClickListener implements View.OnClickListener {
    public final TournamentMatchesActivity activity;

    public MatchesActionClickListener(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.statusFilters.isEmpty()) {
            activity.loadFilterData();
        } else {
            activity.openFilterActivity();
        }
    }
}
