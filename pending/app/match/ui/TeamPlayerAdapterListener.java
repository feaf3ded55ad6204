package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;
import d.g.a.a.a.g_2;
import d.g.a.a.a.c.a_2;
import com.norvirex.android.util.AppUtils;

/**
 * Click handling for the player rows on the team profile screen.
 */
public class TeamPlayerAdapterListener extends a_2 {
    public final TeamProfileActivity activity;

    public TeamPlayerAdapterListener(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override public void a(g_2 adapter, View viewClick, int position) {
        TeamPlayers players = activity.playersAdapter.e(position);
        // Only the tvVerify child view reacts; other view ids are ignored.
        switch (viewClick.getId()) {

            case R.id.tvVerify:
                activity.verifyPlayer(players);
                break;
        }
    }

    @Override public void e(g_2 adapter, View view, int position) {
        TeamPlayers players = activity.playersAdapter.e(position);
        // In select mode a row tap toggles selection instead of opening the player's profile.
        if (TeamProfileActivity.isSelectMode(activity)) {
            activity.playersAdapter.selectPlayer(view, players, position);
        } else {
            AppUtils.openPlayerProfile(activity, players.getPlayerId(), null, null);
        }
    }
}
