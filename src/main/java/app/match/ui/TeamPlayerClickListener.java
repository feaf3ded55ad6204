/*
 * Handles taps on a team fragment's player list. A tap on a row's modify button asks whether to
 * add that player to the playing squad or remove them, and PlayerSquadDialogListener carries out
 * the answer. A plain row tap either toggles selection when the fragment's changeHero mode is on,
 * opens the add-player screen from the first row when adding is allowed, or opens the tapped
 * player's profile.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.AddPlayerActivity;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;

public class TeamPlayerClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final TeamPlayerFragment fragment;
    public final boolean allowAdd;
    public final Team team;
    public final int matchId;
    public final int teamId;

    /**
     * z, i and i2 become allowAdd, matchId and teamId. PlayerSquadDialogListener reads the
     * fragment and both ids back through this listener.
     */
    public TeamPlayerClickListener(TeamPlayerFragment teamPlayerFragment, boolean z, Team team, int i, int i2) {
        fragment = teamPlayerFragment;
        allowAdd = z;
        this.team = team;
        matchId = i;
        teamId = i2;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseItemAdapter, View view, int i) {
        super.onItemChildClick(baseItemAdapter, view, i);
        // The player is looked up in the fragment's adapter at the tapped position before the view
        // id is checked.
        Player playerAdapterItem = TeamPlayerFragment.getPlayerAdapter(fragment).getItem(i);
        if (view.getId() == R.id.btnModify) {
            PlayerSquadDialogListener playerSquadDialogListener = new PlayerSquadDialogListener(TeamPlayerClickListener.this, playerAdapterItem, i);
            // A player with isInSquad other than 1, or one marked substitute, gets the add prompt.
            // Every other player gets the remove prompt, and both prompts share one answer
            // listener.
            if (playerAdapterItem.getIsInSquad() != 1 || playerAdapterItem.isSubstitute()) {
                AppUtils.showAlertDialog(fragment.getActivity(), fragment.getString(R.string.alert_title_add_player), fragment.getString(R.string.alert_msg_add_player_to_squad,
                        playerAdapterItem.getName()), "YES", "NO", playerSquadDialogListener, false);
                return;
            }
            AppUtils.showAlertDialog(fragment.getActivity(), fragment.getString(R.string.alert_title_remove_player), fragment.getString(R.string.alert_msg_remove_player_from_squad,
                    playerAdapterItem.getName()), "YES", "NO", playerSquadDialogListener, false);
        }
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseItemAdapter, View view, int position) {
        // In changeHero mode the tap only toggles selection, refreshes the selected team and
        // passes the adapter's current selection to the activity. The add row and profile branches
        // are skipped.
        if (fragment.changeHero) {
            Player playerAdapterItem = TeamPlayerFragment.getPlayerAdapter(fragment).getItem(position);
            TeamPlayerFragment.getPlayerAdapter(fragment).toggleSelection(view, playerAdapterItem, position);
            MatchTeamActivity activity = (MatchTeamActivity) fragment.getActivity();
            activity.refreshTeamFragment(fragment.selectedTeamId);
            activity.setSelectedPlayers(TeamPlayerFragment.getPlayerAdapter(fragment).getSelectedPlayers());
        } else if (baseItemAdapter != null && baseItemAdapter.getData().size() > 0) {
            // With allowAdd, row 0 acts as the add-player entry, and the result returns to the
            // fragment under request code 2.
            if (allowAdd && position == 0) {
                Intent intent = new Intent(fragment.getActivity(), AddPlayerActivity.class);
                intent.putExtra("team_name", team);
                intent.putExtra("captain_id", 0);
                intent.putExtra("player_ids", "");
                intent.putExtra("change_playing_squad", true);
                fragment.startActivityForResult(intent, 2);
                AppUtils.setRefreshRequired(fragment.getActivity(), true);
                return;
            }
            // Here the player id comes from the adapter passed in rather than the fragment's
            // adapter. The cast requires getData to return an ArrayList.
            AppUtils.openPlayerProfile((androidx.appcompat.app.AppCompatActivity) fragment.getActivity(), ((Player) ((ArrayList) baseItemAdapter.getData()).get(position)).getPkPlayerId(), null, null);
        }
    }
}
