/*
 * Item click handler for the tournament list. It marks the tapped row as selected in the
 * activity's adapter, then copies that tournament's id into the activity. The lookup cannot return
 * null, because a non-negative position was just stored.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TournamentSelectionActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TournamentSelectionClickListener extends OnItemClickListener {
    public final TournamentSelectionActivity activity;

    public TournamentSelectionClickListener(TournamentSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.tournamentAdapter.setSelectedPosition(position);
        activity.tournamentId = activity.tournamentAdapter.getSelectedTournament().getTournamentId();
    }
}
