/*
 * Handles taps on rows of the live matches list shown by the host callback's fragment. Logged-out
 * users go straight to a live scoreboard for the tapped match. Logged-in users are handed to the
 * shared live-match helper, whose checkScoringToken receives the position, match id and item.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesLiveFragment;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class LiveMatchClickListener extends OnItemClickListener {
    /**
     * Supplies the fragment used for context and navigation.
     */
    public final LiveMatchesCallback host;

    public LiveMatchClickListener(LiveMatchesCallback host) {
        super();
        this.host = host;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        // Ignores taps with no adapter, an empty list or a negative position.
        if (baseItemAdapter != null && baseItemAdapter.getData().size() > 0 && position >= 0) {
            // getActivity returns null once the fragment is detached, and the intents below need
            // it, so the tap is dropped.
            if (host.fragment.getActivity() == null) {
                return;
            }

            if (NorviRex.getInstance().isLoggedOut()) {
                // Logged-out path: teams go in stored A/B order with no swap by batting side, and
                // the scoreboard opens as live without heroes.
                Intent detailIntent = new Intent(host.fragment.getActivity(), ScoreBoardActivity.class);
                detailIntent.putExtra("isLiveMatch", true);
                detailIntent.putExtra("fromMatch", true);
                detailIntent.putExtra("showHeroes", false);
                detailIntent.putExtra("team1", ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getTeamA());
                detailIntent.putExtra("team2", ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getTeamB());
                detailIntent.putExtra("teamId_A", ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getTeamAId());
                detailIntent.putExtra("teamId_B", ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getTeamBId());
                detailIntent.putExtra("team_A_logo", ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getTeamALogo());
                detailIntent.putExtra("team_B_logo", ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getTeamBLogo());
                detailIntent.putExtra("groundName", ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getGroundName());
                detailIntent.putExtra("match_id", ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getMatchId());
                host.fragment.startActivity(detailIntent);
                AppUtils.applyActivityTransition(host.fragment.getActivity(), true);

            } else {
                // The helper is a static field; while it is null, a logged-in tap does nothing.
                // The third argument is always passed as null.
                if (MatchesLiveFragment.liveMatchHelper != null)
                    MatchesLiveFragment.liveMatchHelper.checkScoringToken(position, ((MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position)).getMatchId(), null, (MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position));
            }
        }
    }
}
