/*
 * Routes taps in a TournamentMatchesFragment's match list, always reading items from the
 * fragment's own adapter rather than the one passed in. The notification icon opens notification
 * settings for that match, but only for a logged-in user. A row tap opens the scorecard for types
 * 1 and 3 and the upcoming-match screen for type 2, with the same screens and extras whether or
 * not the user is logged out.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.norvirex.tournament.TournamentMatchesFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TournamentMatchesItemListener extends OnItemClickListener {
    public final TournamentMatchesFragment fragment;

    public TournamentMatchesItemListener(TournamentMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
        // The base handler receives the fragment's adapter, not the adapter argument.
        super.onItemChildClick(fragment.adapter, view, postion);

        if (view.getId() == R.id.imgNotification) {
            // A logged-out user gets a login prompt toast instead of the settings screen.
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.please_login_msg), 3, false);
            } else {
                // An absent or empty adapter stops here; for a non-empty list, the position is
                // used as given.
                if (fragment.adapter == null || fragment.adapter.getData().size() <= 0) {
                    return;
                }

                MultipleMatchItem detail = (MultipleMatchItem) fragment.adapter.getData().get(postion);
                Intent intent = new Intent(fragment.getActivity(), NotificationSettingsActivityKt.class);
                intent.putExtra("match_id", detail.getMatchId());
                intent.putExtra("tournament_id", fragment.tournamentId);
                intent.putExtra("type", "matches");
                // Type 3 matches get false for canChagne, and every other type gets true.
                intent.putExtra("canChagne", detail.getType() != 3);

                fragment.startActivity(intent);
                AppUtils.applyActivityTransition(fragment.getActivity(),true);
            }
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // An absent or empty adapter makes a row tap do nothing.
        if (fragment.adapter != null && fragment.adapter.getData().size() > 0) {
            MultipleMatchItem item = (MultipleMatchItem) fragment.adapter.getData().get(pos);
            // The logged-out branch opens the same screens with the same extras as the branch
            // below, then returns.
            if (NorviRex.getInstance().isLoggedOut()) {
                // Types other than 1, 2 and 3 open nothing, in either branch.
                if (item.getType() == 1 || item.getType() == 3) {
                    TournamentMatchesFragment.openScorecard(fragment, item);
                } else if (item.getType() == 2) {
                    // The upcoming-match screen gets the match id, both team names and ids, and
                    // the tournament and round ids, all taken from the tapped item.
                    Intent in = new Intent(fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
                    in.putExtra("matchId", item.getMatchId());
                    in.putExtra("team1", item.getTeamA());
                    in.putExtra("team2", item.getTeamB());
                    in.putExtra("team_A", item.getTeamAId());
                    in.putExtra("team_B", item.getTeamBId());
                    in.putExtra("tournament_id", item.getTournamentId());
                    in.putExtra("tournament_round_id", item.getTournamentRoundId());
                    fragment.startActivity(in);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                }
                return;
            }

            // Reached only when the user is logged in.
            if (item.getType() == 1 || item.getType() == 3) {
                TournamentMatchesFragment.openScorecard(fragment, item);
            } else if (item.getType() == 2) {
                // Same extras as the logged-out branch, read from the tapped item.
                Intent in = new Intent(fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
                in.putExtra("matchId", item.getMatchId());
                in.putExtra("team1", item.getTeamA());
                in.putExtra("team2", item.getTeamB());
                in.putExtra("team_A", item.getTeamAId());
                in.putExtra("team_B", item.getTeamBId());
                in.putExtra("tournament_id", item.getTournamentId());
                in.putExtra("tournament_round_id", item.getTournamentRoundId());

                fragment.startActivity(in);
                AppUtils.applyActivityTransition(fragment.getActivity(), true);
            }
        }
    }
}
