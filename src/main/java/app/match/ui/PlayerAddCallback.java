/*
 * Handles the server reply after a single player is added to the squad in a TeamPlayerFragment. On
 * success it marks the player as in the squad and not a substitute. It then saves the player in
 * the fragment, updates the list adapter, and writes both the player row and the team mapping row
 * to the local tables. The progress bar is hidden whatever the outcome.
 */
package app.match.ui;

import android.content.ContentValues;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamPlayerMapping;

import org.json.JSONException;

import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class PlayerAddCallback extends CallbackAdapter {
    public final TeamPlayerFragment fragment;
    public final Player player;
    public final int position;

    public PlayerAddCallback(TeamPlayerFragment fragment, Player player, int position) {
        this.fragment = fragment;
        this.player = player;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // The progress bar is hidden before the result is checked, so it also disappears on the
        // error path.
        fragment.progressBar.setVisibility(View.GONE);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showMessage(fragment.getActivity(), err
                            .getMessage(),
                    1, true);
        } else {
            Logger.d("team player " + baseResponse);
            try {
                // These flags change the same Player object the list shows, so the list redraw
                // below shows the player as squad member and not as a substitute.
                player.setIsInSquad(1);
                if (player.isSubstitute())
                    player.setSubstitute(false);
                baseResponse.getJsonObject();

                // The mapping's admin flag is 1 only when this player's id equals the signed-in
                // user's id.
                boolean isAdmin = NorviRex.getInstance().getCurrentUser().getUserId() == player.getPkPlayerId() ? true : false;
                // Each array holds a single row because saveContentValues takes an array of rows.
                ContentValues[] cv = new ContentValues[1];
                ContentValues[] cv1 = new ContentValues[1];


                TeamPlayerMapping tp = new TeamPlayerMapping(TeamPlayerFragment.getTeam(fragment).getPk_teamID(),
                        player.getPkPlayerId(),
                        (isAdmin) ? 1 : 0,
                        player.getPlayerSkill());
                cv[0] = tp.getContentValue();
                cv1[0] = player.getContentValue();

                // The player is saved in the fragment before the adapter is told to redraw.
                TeamPlayerFragment.savePlayerFor(fragment, player);
                // A position of zero or above refreshes that existing row. A negative position
                // appends the player and redraws the whole list.
                if (position >= 0) {
                    TeamPlayerFragment.getPlayerAdapter(fragment).notifyItemChanged(position);
                } else {
                    TeamPlayerFragment.getPlayerAdapter(fragment).addData(player);
                    TeamPlayerFragment.getPlayerAdapter(fragment).notifyDataSetChanged();
                }

                // The user master row is saved before the team mapping row that refers to it.
                NorviRex.getInstance().appManager.saveContentValues(UserMasterTable.userMasterTable, cv1);
                NorviRex.getInstance().appManager.saveContentValues(TeamPlayerMappingTable.tableName, cv);

            } catch (JSONException e) {
                // If a JSONException is thrown partway through, the steps after it do not run. The
                // in-memory flags may already have been changed by then.
                e.printStackTrace();
            }
        }
    }
}
