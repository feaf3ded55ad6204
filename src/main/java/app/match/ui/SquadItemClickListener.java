/*
 * Passes a tapped row in PlayingSquadActivityNew to its player adapter and refreshes the squad
 * size label with the number of selected players.
 */
package app.match.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.norvirex.model.Player;

public class SquadItemClickListener extends OnItemClickListener {
    public final PlayingSquadActivityNew activity;

    public SquadItemClickListener(PlayingSquadActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Player p = activity.playerAdapter.getItem(position);
        activity.playerAdapter.onItemClick(view, p, position);
        // The count is read after onItemClick so the label includes this tap; with three players
        // selected it shows "(3)".
        activity.tvSquadSize.setText("(" + activity.playerAdapter.getSelectedPlayers().size() + ")");
    }
}
