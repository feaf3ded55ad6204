/*
 * Routes taps on the player list of TeamProfileActivity. A tap on a row's verify view passes that
 * player to onPlayerSelected. A tap on the row itself toggles selection through the adapter in
 * select mode, and otherwise opens the player's profile.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.android.util.AppUtils;

public class TeamPlayerAdapterListener extends OnItemClickListener {
    public final TeamProfileActivity activity;

    public TeamPlayerAdapterListener(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemChildClick(BaseQuickAdapter adapter, View viewClick, int position) {
        // The player is read from the activity's teamPlayerAdapter at the tapped position, not
        // from the adapter argument.
        TeamPlayers players = activity.teamPlayerAdapter.getItem(position);
        // Only tvVerify is handled, so taps on other child views do nothing here.
        switch (viewClick.getId()) {

            case R.id.tvVerify:
                activity.onPlayerSelected(players);
                break;
        }
    }

    @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamPlayers players = activity.teamPlayerAdapter.getItem(position);
        // Select mode is read from the activity on each tap, so switching modes takes effect on
        // the next click.
        if (TeamProfileActivity.isSelectMode(activity)) {
            activity.teamPlayerAdapter.onPlayerClick(view, players, position);
        } else {
            AppUtils.openPlayerProfile(activity, players.getPlayerId(), null, null);
        }
    }
}
