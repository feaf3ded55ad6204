/*
 * Opens the wagon-wheel screen for one player of the summary's match, passing match_id from the
 * fragment plus the playerId and playerName extras given to the constructor; the activity is
 * started from the fragment itself.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt;
import com.norvirex.norvirex.scorecard.SummaryFragment;

public class WagonWheelClickListener implements View.OnClickListener {

    public final SummaryResponseCallback holder;
    public final String playerName;
    public final int playerId;

    public WagonWheelClickListener(SummaryResponseCallback holder, int playerId, String player) {
        this.holder = holder;
        this.playerId = playerId;
        this.playerName = player;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.fragment.getActivity(), PlayerWagonWheelActivityKt.class);
        // The match id is read from the fragment at click time, not stored here.
        intent.putExtra("match_id", SummaryFragment.getMatchId(holder.fragment));
        intent.putExtra("playerId", playerId);
        intent.putExtra("playerName", playerName);

        holder.fragment.startActivity(intent);
    }
}
