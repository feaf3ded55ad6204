package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TournamentSelectionActivity;

import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

public class TournamentSelectionClickListener extends a_2 {
    public final TournamentSelectionActivity activity;

    public TournamentSelectionClickListener(TournamentSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(g_2 adapter, View view, int position) {
        // The position is stored first, so getSelectedTournament returns the tapped item, and its
        // id is kept on the activity.
        activity.tournamentAdapter.setSelectedPosition(position);
        activity.tournamentId = activity.tournamentAdapter.getSelectedTournament().getTournamentId();
    }
}
