/*
 * Handles taps on upcoming-match cards. When the app reports the user logged out, the tap opens
 * the upcoming match info screen with the match details as extras. Otherwise the tapped match is
 * stored on the fragment and, if a resume scoring manager is set, passed to it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesUpcomingFragment;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class UpcomingMatchesItemClickListener extends OnItemClickListener {
    public final UpcomingMatchesCallback callback;

    public UpcomingMatchesItemClickListener(UpcomingMatchesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps with no adapter, no rows or a negative position are ignored, and so, just below,
        // are taps on a fragment no longer attached to an activity.
        if (adapter == null || adapter.getData().size() <= 0 || position < 0) {
            return;
        }
        Intent intent;
        if (callback.fragment.getActivity() == null) {
            return;
        }
        if (NorviRex.getInstance().isLoggedOut()) {
            intent = new Intent(
                    callback.fragment.getActivity(),
                    UpcomingMatchInfoActivityKt.class
            );
            // Each extra reads the item at position again from the fragment's adapter: matchId,
            // team1 and team2 from getTeamA and getTeamB, team_A and team_B from the team id
            // getters, and tournament_id.
            intent.putExtra("matchId", ((MultipleMatchItem) MatchesUpcomingFragment.getAdapter(
                    callback.fragment).getData().get(position
            )).getMatchId());
            intent.putExtra("team1", ((MultipleMatchItem) MatchesUpcomingFragment.getAdapter(callback.fragment).getData().get(
                    position
            )).getTeamA());
            intent.putExtra("team2", ((MultipleMatchItem) MatchesUpcomingFragment.getAdapter(callback.fragment).getData().get(
                    position
            )).getTeamB());
            intent.putExtra(
                    "team_A",
                    ((MultipleMatchItem) MatchesUpcomingFragment.getAdapter(
                            callback.fragment
                    ).getData().get(position)).getTeamAId()
            );
            intent.putExtra(
                    "team_B",
                    ((MultipleMatchItem) MatchesUpcomingFragment.getAdapter(
                            callback.fragment
                    ).getData().get(position)).getTeamBId()
            );
            intent.putExtra(
                    "tournament_id",
                    ((MultipleMatchItem) MatchesUpcomingFragment.getAdapter(
                            callback.fragment
                    ).getData().get(position)).getTournamentId()
            );
            callback.fragment.startActivity(intent);
        }
        else {
            // The adapter's data must be an ArrayList, because it is cast before the item is read.
            callback.fragment.lastMatch = (MultipleMatchItem) ((ArrayList) adapter.getData()).get(position);
            if (MatchesUpcomingFragment.resumeScoringManager != null) {
                // The manager receives the position, the match id, null and the item itself, all
                // taken from the fragment's adapter.
                MatchesUpcomingFragment.resumeScoringManager.selectMatchItem(
                        position,
                        ((MultipleMatchItem) MatchesUpcomingFragment.getAdapter(callback.fragment).getData().get(
                                position)).getMatchId(
                        ),
                        null,
                        (MultipleMatchItem) MatchesUpcomingFragment.getAdapter(callback.fragment).getData().get(position)
                );
            }
        }
    }
}
